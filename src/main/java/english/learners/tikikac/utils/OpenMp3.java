/*
 * Plays one MP3 named in the constructor, looking in learners.dict on external storage first and
 * then in the app's internal files, and reports each outcome through an OpenMp3Listener. The
 * MediaPlayer is created in the constructor and released on completion, on an IO error or when no
 * file is found, so each instance plays once.
 */
package english.learners.tikikac.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class OpenMp3 {
	OpenMp3Listener listener;
	String filename;
	Context context;
	MediaPlayer mediaPlayer;

	
	public OpenMp3(Context context, String file,OpenMp3Listener listener) {

		this.context = context;
		this.filename = file;
		this.listener = listener; 
		mediaPlayer = new MediaPlayer();

		
	}



	public OpenMp3 start() {
		mediaPlayer
				.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						listener.PlayDone();
						// The player is freed once playback ends, after PlayDone.
						mp.release();
					}
				});

		
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mp) {
				listener.Prepared();

			}
		});
		
		// try external storage first, then fall back to internal files
		String path = Environment.getExternalStorageDirectory()
				+ "/learners.dict/"+filename;
		File mp3 = new File(path);
		if (mp3.exists()) {
			try {
				mediaPlayer.setDataSource(String.valueOf(mp3));
				// Start is reported before prepare, which blocks until the file is ready; playback
				// begins right after.
				listener.Start();
				mediaPlayer.prepare();
				mediaPlayer.start();
			} catch (IOException e) {
				e.printStackTrace();
				mediaPlayer.release();
				listener.Error();
			}
		} else {
			String internalPath = context.getFilesDir().getAbsolutePath()
					+ "/learners.dict/"+filename;
			File internalMp3 = new File(internalPath);
			if (internalMp3.exists()) {
				try {
					mediaPlayer.setDataSource(String.valueOf(internalMp3));
					listener.Start();
					mediaPlayer.prepare();
					mediaPlayer.start();
				} catch (IOException e) {
					e.printStackTrace();
					mediaPlayer.release();
					listener.Error();
				}
			}else{
				// Neither location has the file, so the player is freed and NoExist is reported.
				mediaPlayer.release();
				listener.NoExist();
			}
		}
		
		
		return null;
	}

	public static abstract class OpenMp3Listener {
		public abstract void PlayDone();
		public abstract void Prepared();
		public abstract void Success();
		public abstract void Error();
		public abstract void Start();
		public abstract void NoExist();
}
}
