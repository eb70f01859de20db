/*
 * Loads one audio source off the main thread and plays it, reporting each stage to a listener.
 * onPreExecute calls Start and attaches a completion handler. doInBackground sets the data source
 * and prepares the MediaPlayer created with the task. onPostExecute then either releases that
 * player and calls Error, or starts playback and calls Success. The player is shared across these
 * steps, and the completion handler later calls PlayDone and releases it. Each task instance
 * therefore plays a single source once.
 */
package english.learners.tikikac.listener;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;

public class OpenMp3AsyncTask extends AsyncTask<String, Void, String> {
    Context context;
    /**
     * Created with the task and owned by it. It is released in one of two places: in onPostExecute
     * on failure, or in the completion handler once playback ends.
     */
    MediaPlayer player = new MediaPlayer();
    String url, type;
    Mp3AsyncTaskListener listener;

    public OpenMp3AsyncTask(Context context, String url, String type, Mp3AsyncTaskListener listener) {
        this.context = context;
        this.url = url;
        this.type = type;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        listener.Start();
        // The handler is attached before preparing, so a source that plays to its end always
        // reaches PlayDone. A failed load never starts playback, so it gets Error instead.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                listener.PlayDone();
                mp.release();
            }
        });
    }

    @Override
    protected String doInBackground(String... params) {

        try {
            // Only the exact string "asset" reads url as an asset path. Any other type passes url
            // straight to setDataSource. An exception, including a null type, is printed and
            // handed to onPostExecute, which then releases the player and calls Error.
            if (type.equals("asset")) {
                AssetFileDescriptor descriptor = context.getAssets().openFd(url);
                player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                descriptor.close();
                player.prepare();
            } else {
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                player.setDataSource(url);
                player.prepare();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return e.toString();
        }

        // Null means the source is prepared. onPostExecute treats any non-null string as a
        // failure.
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        if (s != null) {
            player.release();
            listener.Error();
            return;
        }
        if (player.isPlaying()) {
            player.stop();
        }
        // The player was prepared in doInBackground, so start can be called here on the main
        // thread without preparing again.
        player.start();
        listener.Success();
    }


    /**
     * Callbacks run on the main thread in this order: Start before loading, then exactly one of
     * Error or Success, and PlayDone only after a started playback completes.
     */
    public static abstract class Mp3AsyncTaskListener {
        public abstract void Success();

        public abstract void Start();

        public abstract void PlayDone();

        public abstract void Error();
    }
}
