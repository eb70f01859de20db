/*
 * Downloads one URL on a background thread into a file named at construction under a learners.dict
 * folder, and reports each stage to a DownloadTaskDelegate with the task's id and a type of 0.
 * doInBackground returns null on success and an error text otherwise, and onPostExecute turns that
 * into onSuccess with the saved file or onFailure with the text. A partial wake lock is taken in
 * onPreExecute and released in onPostExecute or onCancelled. The file field is set during the
 * download, read afterwards and reassigned by cancelDownload.
 */
package english.learners.tikikac.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.PowerManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask extends AsyncTask<String, Integer, String> {
	
	public DownloadTaskDelegate downDelegate;
	private Context context;
	private PowerManager.WakeLock mWakeLock;
	private File f;
	private int Id;
	private String file_name;
	public DownloadTask(Context context, int id, String fileName, DownloadTaskDelegate delegate) {
		this.context = context;
		this.downDelegate = delegate;
		this.Id = id;
		this.file_name = fileName;
	}

	@Override
	protected String doInBackground(String... sUrl) {
		InputStream input = null;
		OutputStream output = null;
		HttpURLConnection connection = null;
		try {
			URL url = new URL(sUrl[0]);
			connection = (HttpURLConnection) url.openConnection();
			connection.connect();

			// expect HTTP 200 OK, so we don't mistakenly save error report
			// instead of the file
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return "Server returned HTTP "
						+ connection.getResponseCode()
						+ " "
						+ connection.getResponseMessage();
			}

			// this will be useful to display download percentage
			// might be -1: server did not report the length
			int fileLength = connection.getContentLength();

			// download the file
			input = connection.getInputStream();
			File folder = Environment.getExternalStorageDirectory();
			// External storage is used when its root exists; otherwise the folder goes under the
			// app's internal files directory. mkdir creates only the last folder level.
			if (folder.exists()) {
				File folder1 = new File(Environment.getExternalStorageDirectory() + "/learners.dict");
				if (!folder1.exists()) {
					folder1.mkdir();
				}
				f = new File(
						Environment.getExternalStorageDirectory() + "/learners.dict/"+file_name);
				output = new FileOutputStream(f);
			} else {
				File folder1 = new File(
						context.getFilesDir().getAbsolutePath() + "/learners.dict");
				if (!folder1.exists()) {
					folder1.mkdir();
				}
				f = new File(
						context.getFilesDir().getAbsolutePath() + "/learners.dict/"+file_name);
				output = new FileOutputStream(f);
			}

			byte data[] = new byte[4096];
			long total = 0;
			int count;
			// Reads in 4096-byte chunks; when the length is known, each chunk publishes a percent,
			// for example 2048 of 8192 bytes gives 25.
			while ((count = input.read(data)) != -1) {
				// stop if the task was cancelled
				if (isCancelled()) {
					input.close();
					return null;
				}
				total += count;
				// publishing the progress....
				if (fileLength > 0) // only if total length is known
					publishProgress((int) (total * 100 / fileLength));
				output.write(data, 0, count);
			}
		} catch (Exception e) {
			// Any exception, such as a malformed URL or an unwritable file, becomes the message
			// passed to onFailure.
			return e.toString();
		} finally {
			// Streams are closed and the connection dropped on every path, including the early
			// returns above.
			try {
				if (output != null)
					output.close();
				if (input != null)
					input.close();
			} catch (IOException ignored) {
			}

			if (connection != null)
				connection.disconnect();
		}
		return null;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// take CPU lock to prevent CPU from going off if the user
		// presses the power button during download
		PowerManager pm = (PowerManager) context
				.getSystemService(Context.POWER_SERVICE);
		mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
				getClass().getName());
		// Held from onPreExecute until onPostExecute, or onCancelled after a cancel, releases it.
		mWakeLock.acquire();
		downDelegate.onStart(0, Id);

	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
		super.onProgressUpdate(progress);
		downDelegate.onUpdate(0, Id, progress[0]);

	}

	@Override
	protected void onPostExecute(String result) {
		mWakeLock.release();
		if (result != null) {
			downDelegate.onFailure(0,Id,result);
		} else {
			downDelegate.onSuccess(0,Id,f);
		}

	}

	@Override
	protected void onCancelled(String result) {
		mWakeLock.release();
	}

	/**
	 * Deletes the file with the given name from the place a download would write it, then cancels
	 * the task with interruption allowed.
	 */
	public void cancelDownload(String fileName) {
		File folder = Environment.getExternalStorageDirectory();
		if (folder.exists()) {
			f = new File(
					Environment.getExternalStorageDirectory() + "/learners.dict/"+fileName);
		} else {
			f = new File(
					context.getFilesDir().getAbsolutePath() + "/learners.dict/"+fileName);
		}

		try {
			f.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.cancel(true);
	}
}
