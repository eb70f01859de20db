/*
 * Static helpers that place audio files under an app folder on external storage, falling back to
 * the app's internal files directory when the external root does not exist, and that format
 * durations as clock strings. The three file methods share that same branch; the two map-returning
 * ones give the name without extension under "filename" and the full path under "path".
 */
package english.learners.tikikac.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;

public class Base {
    /**
     * Creates, or empties, a file of the given name in the record subfolder of APP_FOLDER by
     * opening and closing an output stream, and returns its absolute path. mkdir makes only the
     * last folder, so APP_FOLDER itself must already exist; otherwise the stream cannot be opened
     * and the IOException propagates.
     */
    public static String getRecordFile(Context context, String file_name) throws IOException {
        FileOutputStream fileOutPutStream;
        File file;
        File externalStorage = Environment.getExternalStorageDirectory();
        if (externalStorage.exists()) {
            File dir = new File(Environment.getExternalStorageDirectory() + "/" + Contants.APP_FOLDER + "/record");
            if (!dir.exists())
                dir.mkdir();
            file = new File(Environment.getExternalStorageDirectory() + "/" + Contants.APP_FOLDER + "/record/" + file_name);
            fileOutPutStream = new FileOutputStream(file);
            fileOutPutStream.close();
        } else {
            File dir = new File(context.getFilesDir().getAbsolutePath() + "/" + Contants.APP_FOLDER + "/record");
            if (!dir.exists())
                dir.mkdir();
            file = new File(context.getFilesDir().getAbsolutePath() + "/" + Contants.APP_FOLDER + "/record/" + file_name);
            fileOutPutStream = new FileOutputStream(file);
            fileOutPutStream.close();
        }
        return file.getAbsolutePath();
    }

    /**
     * Only builds a name and path: the directory is made if missing, but the file itself is not
     * created. A clock reading of 1234 ms gives filename "you_1234" and a path ending in
     * "learners.dict.record/you_1234.mp3".
     */
    public static HashMap<String, String> getRecordFile(Context context) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        Calendar calendar = Calendar.getInstance();
        long milisecond = calendar.getTimeInMillis();
        String file_name = "you_" + milisecond;
        hashMap.put("filename", file_name);
        file_name = file_name + ".mp3";
        File file;
        File externalStorage = Environment.getExternalStorageDirectory();
        if (externalStorage.exists()) {
            File dir = new File(Environment.getExternalStorageDirectory() + "/" + Contants.APP_FOLDER_RECORD);
            if (!dir.exists())
                dir.mkdir();
            file = new File(Environment.getExternalStorageDirectory() + "/" + Contants.APP_FOLDER_RECORD + "/" + file_name);
        } else {
            File dir = new File(context.getFilesDir().getAbsolutePath() + "/" + Contants.APP_FOLDER_RECORD);
            if (!dir.exists())
                dir.mkdir();
            file = new File(context.getFilesDir().getAbsolutePath() + "/" + Contants.APP_FOLDER_RECORD + "/" + file_name);
        }
        hashMap.put("path", file.getPath());
        return hashMap;
    }

    /**
     * Moves f into the APP_FOLDER_RECORD directory as prefix_millis.mp3 and returns that name
     * without extension plus the new path; for prefix "word" at 1234 ms the new file is
     * "word_1234.mp3".
     */
    public static HashMap<String, String> replaceFileName(Context context, File f, String string) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        Calendar calendar = Calendar.getInstance();
        long milisecond = calendar.getTimeInMillis();
        String file_name = string + "_" + milisecond;
        hashMap.put("filename", file_name);
        file_name = file_name + ".mp3";
        File newfile;
        File externalStorage = Environment.getExternalStorageDirectory();
        if (externalStorage.exists()) {
            File dir = new File(Environment.getExternalStorageDirectory() + "/" + Contants.APP_FOLDER_RECORD);
            if (!dir.exists())
                dir.mkdir();
            newfile = new File(Environment.getExternalStorageDirectory() + "/" + Contants.APP_FOLDER_RECORD + "/" + file_name);
        } else {
            File dir = new File(context.getFilesDir().getAbsolutePath() + "/" + Contants.APP_FOLDER_RECORD);
            if (!dir.exists())
                dir.mkdir();
            newfile = new File(context.getFilesDir().getAbsolutePath() + "/" + Contants.APP_FOLDER_RECORD + "/" + file_name);
        }
        f.renameTo(newfile);
        hashMap.put("path", newfile.getPath());
        return hashMap;
    }

    //Time
    public static String getStringforTime(int time) {
        // Converts seconds to [hh:]mm:ss, clamping negatives to 0; hours appear only when nonzero.
        // The separator is ":" on even seconds and a space on odd ones. Example: 3725 gives h=1,
        // m=2, s=5, which is odd, so "01 02 05"; 0 gives "00:00".
        time = (time < 0) ? 0 : time;
        int h = time / 3600;
        time = time - (h * 3600);
        int m = time / 60;
        time = time - (m * 60);
        int s = time;
        String sym = (s % 2 != 0) ? " " : ":";
        StringBuffer bufer = new StringBuffer();
        if (h > 0) {
            bufer.append((h < 10) ? "0" + h : h).append(sym);
        }
        if (m > 0) {
            bufer.append((m < 10) ? "0" + m : m).append(sym);
        } else {
            bufer.append("00").append(sym);
        }
        if (s > 0) {
            bufer.append((s < 10) ? "0" + s : s);
        } else {
            bufer.append("00");
        }
        return bufer.toString();
    }

    /**
     * Takes milliseconds and formats them as hh:mm:ss with hours not wrapped; 3725000 gives
     * "01:02:05", and 100 hours or more prints every hour digit.
     */
    public static String convertSecondsToHMmSs(long millis) {
        long seconds = (millis / 1000) % 60;
        long minutes = (millis / (1000 * 60)) % 60;
        long hours = (millis / (1000 * 60 * 60));
        StringBuilder b = new StringBuilder();
        b.append(hours == 0 ? "00" : hours < 10 ? String.valueOf("0" + hours) : String.valueOf(hours));
        b.append(":");
        b.append(minutes == 0 ? "00" : minutes < 10 ? String.valueOf("0" + minutes) : String.valueOf(minutes));
        b.append(":");
        b.append(seconds == 0 ? "00" : seconds < 10 ? String.valueOf("0" + seconds) : String.valueOf(seconds));
        return b.toString();
    }
}
