/*
 * Downloads files in order on a background thread. onPreExecute keeps the screen on, shows a
 * SimpleDownloadDialog and removes any leftover temp file. doInBackground streams each URL into
 * one temp file, renames it to its final name, deletes other copies and records the version in
 * viewConfig. onProgressUpdate forwards the running total to the dialog. onPostExecute clears the
 * screen flag and hands the dialog to showDialogSafely with a DownloadResultCallback, which reads
 * success and viewConfig. The first failure ends the loop, so files finished before it stay in
 * place.
 */
package app.obb;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.util.Log;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.pelrirel.android.v6.activity.base.BaseActivity;
import org.pelrirel.android.v6.mvc.entity.zendaZo.ZendaZoEntity;

import app.util.BundleFactory;

/**
 * Downloads each URL in order. downloadUrls and urls are parallel: urls[i] is the final file name
 * for downloadUrls[i].
 */
public class DownloadTask extends AsyncTask<String, Integer, String> {
    public BaseActivity activity;
    public SimpleDownloadDialog dialog;
    public DownloadListener listener;
    public String[] urls;
    public long totalSeconds;
    public ZendaZoEntity.ViewConfig viewConfig;
    /**
     * Starts true and is only ever set to false.
     */
    public boolean success = true;

    /**
     * Has no methods; DownloadResultCallback casts it to AbstractView.RealmDownloadListener.
     */
    public interface DownloadListener {
    }

    public DownloadTask(BaseActivity baseActivity, DownloadListener downloadListener, String[] fileNames, long totalSizeBytes, ZendaZoEntity.ViewConfig viewConfig) {
        this.activity = baseActivity;
        this.listener = downloadListener;
        this.urls = fileNames;
        // Stored as totalSizeBytes / 1000, so 50,000,000 becomes 50,000. The dialog gets this as
        // totalBytes, and progress is published in the same thousand-byte unit.
        this.totalSeconds = totalSizeBytes / 1000;
        this.viewConfig = viewConfig;
    }

    /**
     * Deletes every file other than keptFileName whose first two dot-separated parts are a prefix
     * of keptFileName. Each file name needs at least one dot, since split[1] is read.
     */
    public final void deleteOtherVersions(String keptFileName) {
        for (File file : new File(ObbConfig.getFilesDirPath(this.activity)).listFiles()) {
            String name = file.getName();
            String[] split = name.split("\\.");
            // For a file "village.3.tmp" the prefix is "village.3", so it is deleted when keeping
            // "village.3.obb". A file "village.2.obb" gives "village.2" and is kept.
            String versionPrefix = String.format("%s.%s", split[0], split[1]);
            if (!keptFileName.equals(name) && keptFileName.startsWith(versionPrefix)) {
                file.delete();
                Log.d("Deleted Files", name + " is downloaded");
            }
        }
    }

    public final ZendaZoEntity.ViewConfig getViewConfig() {
        // Created on first use so per-file entries can be recorded even when no config was passed
        // in.
        if (this.viewConfig == null) {
            this.viewConfig = new ZendaZoEntity.ViewConfig();
        }
        return this.viewConfig;
    }

    public final void applyViewConfigEntry(String fileName) {
        // "quest.7.obb" splits into quest and 7 and calls setQuests(7). Any other first part
        // changes nothing. A non-numeric second part, or a name with no dot, throws, and
        // doInBackground counts that as a failure.
        String[] split = fileName.split("\\.");
        if (split[0].equals("village")) {
            getViewConfig().setVillage(Integer.parseInt(split[1]));
        }
        if (split[0].equals("global_map")) {
            getViewConfig().setGlobalMap(Integer.parseInt(split[1]));
        }
        if (split[0].equals("great_people")) {
            getViewConfig().setPeopleFaces(Integer.parseInt(split[1]));
        }
        if (split[0].equals("animation_view")) {
            getViewConfig().setAnimationView(Integer.parseInt(split[1]));
        }
        if (split[0].equals("quest")) {
            getViewConfig().setQuests(Integer.parseInt(split[1]));
        }
        if (split[0].equals("developments")) {
            getViewConfig().setDevelopments(Integer.parseInt(split[1]));
        }
        if (split[0].equals("units")) {
            getViewConfig().setUnits(Integer.parseInt(split[1]));
        }
    }

    @Override
    public String doInBackground(String... downloadUrls) {
        InputStream inputStream = null;
        HttpURLConnection httpURLConnection = null;
        long downloadedBytes = 0;
        OutputStream fileOutputStream = null;
        try {
            for (int i = 0; i < downloadUrls.length; i = i + 1) {
                // Every "http:" in the URL becomes "https:" before connecting.
                httpURLConnection = (HttpURLConnection) new URL(downloadUrls[i].replace("http:", "https:")).openConnection();
                httpURLConnection.connect();
                // Returns at once, but the finally block still runs and disconnects this
                // connection.
                if (httpURLConnection.getResponseCode() != 200) {
                    String errorMessage = "Server returned HTTP " + httpURLConnection.getResponseCode() + " " + httpURLConnection.getResponseMessage();
                    this.success = false;
                    return errorMessage;
                }
                inputStream = httpURLConnection.getInputStream();
                String filesDirPath = ObbConfig.getFilesDirPath(this.activity);
                // Every file is written to this one temp name and renamed only when complete, so a
                // partial file never carries a final name.
                String tempPath = filesDirPath + "download.1.1.obb";
                // filesDirPath is reused from here on as the final path for urls[i].
                filesDirPath = filesDirPath + this.urls[i];
                fileOutputStream = new FileOutputStream(tempPath);
                byte[] buffer = new byte[4096];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    // downloadedBytes is never reset, so progress covers all files together. For
                    // example, 2,500,000 bytes publishes 2500.
                    downloadedBytes += (long) read;
                    publishProgress(new Integer[]{Integer.valueOf((int) (downloadedBytes / 1000))});
                    fileOutputStream.write(buffer, 0, read);
                }
                Log.d("Downloaded Files", this.urls[i] + " is downloaded");
                // Streams are closed and nulled here so the finally block does not close them a
                // second time.
                fileOutputStream.flush();
                fileOutputStream.close();
                fileOutputStream = null;
                inputStream.close();
                inputStream = null;
                httpURLConnection.disconnect();
                httpURLConnection = null;
                // Rename, then delete, then record, in this order. deleteOtherVersions skips only
                // the name just kept, and the config entry matches the file now on disk.
                new File(tempPath).renameTo(new File(filesDirPath));
                deleteOtherVersions(this.urls[i]);
                applyViewConfigEntry(this.urls[i]);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            this.success = false;
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException iOException) {
                iOException.printStackTrace();
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(String result) {
        if (this.activity != null) {
            // 128 is FLAG_KEEP_SCREEN_ON, undoing the flag set in onPreExecute.
            this.activity.getWindow().clearFlags(128);
            this.activity.getSafeFragmentManager().showDialogSafely(this.dialog, new DownloadResultCallback(this));
        }
    }

    @Override
    @SuppressLint({"Wakelock"})
    public void onPreExecute() {
        super.onPreExecute();
        // keep the screen on while downloading
        this.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        long total = this.totalSeconds;
        SimpleDownloadDialog simpleDownloadDialog = new SimpleDownloadDialog();
        simpleDownloadDialog.totalBytes = total;
        this.dialog = simpleDownloadDialog;
        // The back key cannot dismiss the progress dialog.
        this.dialog.setCancelable(false);
        this.dialog.show(this.activity.getSupportFragmentManager(), "dialog_download_progress");
        // Removes a temp file left by an earlier run, so each download starts from an empty file.
        File file = new File(BundleFactory.concat(ObbConfig.getFilesDirPath(this.activity), "download.1.1.obb"));
        if (file.exists()) {
            file.delete();
        }
    }

    @Override
    public void onProgressUpdate(Integer[] values) {
        super.onProgressUpdate(values);
        // values[0] is the running total in thousands of bytes published by doInBackground.
        this.dialog.updateProgress(values[0].intValue());
    }
}
