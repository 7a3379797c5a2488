/*
 * Downloads one URL into a file on a background thread, then reports the outcome to the listener
 * on the UI thread. doInBackground fills downloadUrl, downloadedFile and error as it goes, and
 * returns an empty string on success or null on failure. onPostExecute reads that result to choose
 * between onSuccess and onError. A cancelled task goes to onCanceled instead.
 */
package app.ui.helpers;

import android.os.AsyncTask;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import app.tutorial.ui.TutorialUtils;
import app.ui.toast.ToastUtils;

import net.drasato.pocketkingdom.R;

/**
 * An asynchronous task which downloads an asset file in the background.
 */
public class AssetDownloadTask extends AsyncTask<String, Integer, String> {
    /**
     * Told of the outcome on the UI thread; may be null.
     */
    public AssetDownloadListener listener;
    /**
     * Recorded at the start of doInBackground, so an onError handler can read it back through
     * getDownloadUrl on the task it receives.
     */
    public String downloadUrl;
    public File downloadedFile;
    /**
     * Holds the exception caught in doInBackground, which is passed to onError when the result is
     * null.
     */
    public Exception error;

    public AssetDownloadTask(UnusedToken token) {
    }

    @Override
    public String doInBackground(String... params) {
        InputStream in = null;
        OutputStream out = null;
        try {

            // Execute takes three strings: the URL, the target directory and a file name, which
            // may be null.
            String url = downloadUrl = params[0];
            String downloadDir = params[1];
            String downloadFile = params[2];
            if (downloadFile == null) {
                // With no name given, the text after the last slash is used, so a URL ending in
                // /packs/a.zip saves as a.zip.
                downloadFile = url.substring(url.lastIndexOf("/") + 1);
            }

            URL urlObject = new URL(url);
            URLConnection urlConnection = urlObject.openConnection();
            urlConnection.connect();
            // The length comes from this connection, while the bytes are read through a separate
            // stream opened on the same URL.
            int totalLength = urlConnection.getContentLength();
            in = new BufferedInputStream(urlObject.openStream());

            File dir = TutorialUtils.ensureDirectory(downloadDir);
            File file = downloadedFile = TutorialUtils.uniqueFile(dir, downloadFile, 0);
            out = new FileOutputStream(file.getAbsolutePath());
            int length = 0;
            byte[] data = new byte[1024];
            long total = 0;
            while ((length = in.read(data)) != -1) {
                total += length;
                // Progress is a percentage of the reported length: after 512 of 2048 bytes it
                // publishes 25.
                publishProgress((int) (total * 100 / totalLength));
                out.write(data, 0, length);
            }
            out.flush();
            out.close();
            in.close();
            return "";
        } catch (Exception e) {
            error = e;
            return null;
        } finally {
            // Closes the streams again when an exception skipped the close calls above; failures
            // while closing are ignored.
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
            }
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
        // The listener shows the outcome. With no listener nothing happens.
        if (listener != null) {
            if (result == null) {
                listener.onError(error, this);
                return;
            }
            listener.onSuccess(downloadedFile);
        }
    }

    @Override
    public void onCancelled(String result) {
        super.onCancelled(result);
        if (listener != null) {
            listener.onCanceled();
        }
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
