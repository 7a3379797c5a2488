/*
 * Progress dialog that shows a percentage and an estimated time left. DownloadTask sets totalBytes
 * before showing it and then passes running totals to updateProgress. onCreateView starts a timer
 * that runs DownloadTimeEstimator every second. The estimator reads downloadedBytes, totalBytes,
 * speedSmoother and timeLeftText, and onDestroyView stops the timer. Both counts use the
 * thousand-byte unit that DownloadTask publishes.
 */
package app.obb;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.Timer;

import app.ui.dialog.TransparentDialogFragment;
import app.ui.helpers.Measurement;

import net.drasato.pocketkingdom.R;

public class SimpleDownloadDialog extends TransparentDialogFragment {
    /**
     * Stays 0 until the caller sets it; updateProgress divides by it.
     */
    public long totalBytes = 0;
    public long downloadedBytes = 0;
    public TextView percentText;
    public TextView timeLeftText;
    public ProgressBar progressBar;
    public Timer timer;
    public Measurement speedSmoother;

    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        View rootView = layoutInflater.inflate(R.layout.simple_download_dialog, viewGroup, false);
        this.progressBar = (ProgressBar) rootView.findViewById(R.id.dialog_download_progress_bar);
        this.percentText = (TextView) rootView.findViewById(R.id.dialog_download_progress_percent);
        this.timeLeftText = (TextView) rootView.findViewById(R.id.dialog_download_progress_timeLeft);
        // Created before the timer starts, because the estimator reads it on each tick.
        this.speedSmoother = new Measurement(0.25d, null);
        this.timer = new Timer();
        // The first run comes after one second, then one run per second.
        this.timer.scheduleAtFixedRate(new DownloadTimeEstimator(this), 1000, 1000);
        return rootView;
    }

    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
        }
    }

    public void onDestroyView() {
        // The timer is null if no view was ever created.
        if (this.timer != null) {
            this.timer.cancel();
        }
        super.onDestroyView();
    }

    public void updateProgress(int downloaded) {
        this.downloadedBytes = (long) downloaded;
        // totalBytes must be non-zero. downloaded * 100 is int arithmetic, so downloaded must stay
        // below 21,474,837. For example, 2500 of 10,000 gives 25.
        int percent = (int) ((downloaded * 100) / this.totalBytes);
        // The bar may not exist yet, but downloadedBytes is still recorded for the estimator.
        if (this.progressBar != null) {
            // Max is 100 because progress is given as a percentage.
            this.progressBar.setMax(100);
            this.progressBar.setProgress(percent);
        }
        if (this.percentText != null) {
            this.percentText.setText(String.format("%s%%", new Object[]{Integer.valueOf(percent)}));
        }
    }
}
