/*
 * Downloads one or more expansion files behind a progress dialog while the screen stays on.
 * onPreExecute shows the dialog, sized from ObbConfig.obbSize, and removes any leftover temporary
 * file. doInBackground streams each URL into that temporary file in the files directory, renames
 * it to obbFileName and then deletes older versions. Progress reaches the dialog through
 * onProgressUpdate in thousands of bytes. The proceed flag is cleared on any failure, and
 * onPostExecute checks it to decide whether the activity is told the download finished.
 */
package app.download;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.activity.compat.SafeFragmentManager;
import app.obb.ObbConfig;
import app.obb.SimpleDownloadDialog;

import org.pelrirel.android.v6.activity.SplashActivity;

public class ObbDownloadTask extends AsyncTask {

	public SplashActivity activity;
	public boolean proceed = true;
	public String obbFileName;
	public static ObbDownloadTask instance;

	public ObbDownloadTask(SplashActivity activity, String obbFileName) {
		this.activity = activity;
		this.obbFileName = obbFileName;
	}

	/**
	 * Deletes files in the files directory whose second dot-separated name part is a number below
	 * ObbConfig.obbVersion, except excludeFileName. Names without a numeric second part count as
	 * Integer.MAX_VALUE and are kept, so notes.txt survives, while main.31013000.x.obb is deleted
	 * when obbVersion is 31014000.
	 */
	public final void deleteOldFiles(String excludeFileName) {
		String path = ObbConfig.getFilesDirPath(activity);
		File dir = new File(path);
		File[] files = dir.listFiles();
		for (File file : files) {
			String fileName = file.getName();
			String[] fileNameSplit = fileName.split("\\.");
			int versionNumber = Integer.MAX_VALUE;
			if (fileNameSplit.length > 1) {
				if (TextUtils.isDigitsOnly(fileNameSplit[1])) {
					versionNumber = Integer.parseInt(fileNameSplit[1]);
				}
			}
			if (!excludeFileName.equals(fileName) && versionNumber < ObbConfig.obbVersion) {
				file.delete();
				Log.d("Deleted Files", fileName + " is downloaded");
			}
		}
	}

	@Override
	public void onPreExecute() {
		super.onPreExecute();
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		SafeFragmentManager fragmentManager = activity.getSafeFragmentManager();
		// Progress is counted in thousands of bytes on both sides, matching the division in
		// doInBackground.
		long maxProgress = ObbConfig.obbSize / 1000;
		SimpleDownloadDialog dialog = new SimpleDownloadDialog();
		dialog.totalBytes = maxProgress;
		activity.downloadDialog = dialog;
		dialog.setCancelable(false);
		activity.downloadDialog.show(fragmentManager, "obb_download_dialog");
		// Removes a temporary file left by an earlier run before the new download starts.
		File file = new File(ObbConfig.getFilesDirPath(activity) + "download.1.0.obb");
		if (file.exists()) {
			file.delete();
		}
	}

	@Override
	public Object doInBackground(Object[] params) {
		String[] urls = (String[]) params;
		OutputStream output = null;
		HttpURLConnection connection = null;
		InputStream stream = null;
		int count;
		long currentDownloaded = 0;
		Log.d("DownloadUtility", "Starting to download obb file...");

		try {
			for (String url : urls) {
				connection = (HttpURLConnection) new URL(url).openConnection();
				connection.connect();
				// A non-200 status stops the loop, clears proceed so onPostExecute skips the
				// callback, and returns the status text as the task result.
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					proceed = false;
					return "Server returned HTTP " + connection.getResponseCode() + " "
							+ connection.getResponseMessage();
				}

				stream = connection.getInputStream();

				// TODO proper dynamic file name
				String obbDirPath = ObbConfig.getFilesDirPath(activity);
				String filePath = obbDirPath + "download.1.0.obb";
				String newFilePath = obbDirPath + obbFileName;

				File path = new File(obbDirPath);
				if (!path.exists()) {
					path.mkdir();
				}

				output = new FileOutputStream(filePath);
				byte[] buffer = new byte[4096];
				while ((count = stream.read(buffer)) != -1) {
					currentDownloaded += count;
					// The count runs across all URLs, so with two URLs the second file's progress
					// starts where the first ended.
					publishProgress(new Integer[] {(int) (currentDownloaded / 1000)});
					output.write(buffer, 0, count);
				}

				Log.d("Downloaded Files", obbFileName + " is downloaded");

				output.flush();
				output.close();
				// Each resource is nulled after closing so the finally block does not close it a
				// second time.
				output = null;
				stream.close();
				stream = null;
				connection.disconnect();
				connection = null;

				File oldFile = new File(filePath);
				File newFile = new File(newFilePath);
				// Data is written under a fixed temporary name and takes obbFileName only once it
				// has been fully received.
				oldFile.renameTo(newFile);

				deleteOldFiles(obbFileName);
			}
		} catch (Exception e) {
			// Any exception also clears proceed, so a failed download does not reach
			// onObbDownloaded.
			proceed = false;
			e.printStackTrace();
			return null;
		} finally {
			try {
				if (output != null) {
					output.close();
				}
				if (stream != null) {
					stream.close();
				}
			} catch (IOException ignored) {
				ignored.printStackTrace();
			}

			if (connection != null) {
				connection.disconnect();
			}
		}
		return null;
	}

	@Override
	public void onProgressUpdate(Object[] values) {
		super.onProgressUpdate((Integer[]) values);
		// The first element is the thousands-of-bytes count passed to publishProgress.
		activity.downloadDialog.updateProgress(((Integer[]) values)[0]);
	}

	@Override
	public void onPostExecute(Object result) {
		// The keep-screen-on flag is cleared whether or not the download succeeded.
		activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		if (proceed) {
			activity.getIntent();
			activity.onObbDownloaded();
		}
	}
}
