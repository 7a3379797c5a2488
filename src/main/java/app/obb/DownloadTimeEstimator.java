/*
 * Estimates the time left once per timer tick from the dialog's downloadedBytes and totalBytes.
 * Each run takes the change since the previous run as the amount per tick, smooths it in the
 * dialog's speedSmoother, and divides the remaining amount by it. The text is set on the UI
 * thread, because a Timer runs this task on its own thread. The task cancels itself once the
 * estimate reaches zero.
 */
package app.obb;

import java.util.TimerTask;

import app.animation.flash.AppUtils;
import app.ui.helpers.Measurement;

import net.drasato.pocketkingdom.R;

public class DownloadTimeEstimator extends TimerTask {
    public long bytesDelta;
    public final SimpleDownloadDialog dialog;
    public long previousBytes;
    public int tickCount;
    public String timeLeftFormat;

    public DownloadTimeEstimator(SimpleDownloadDialog simpleDownloadDialog) {
        this.tickCount = 0;
        this.previousBytes = 0;
        this.bytesDelta = 0;
        this.dialog = simpleDownloadDialog;
        this.timeLeftFormat = this.dialog.getString(R.string.asset_download_time_remaining);
    }

    public void run() {
        long downloadedBytes = this.dialog.downloadedBytes;
        // Until the first progress arrives nothing is measured, so tickCount and previousBytes
        // stay at zero.
        if (downloadedBytes <= 0) {
            return;
        }
        if (this.tickCount == 4) {
            // From the fifth measured tick on, this weight is about 0.01, so each new tick moves
            // the average much less.
            this.dialog.speedSmoother.value = 0.009999999776482582;
        }
        this.tickCount++;
        long remainingBytes = this.dialog.totalBytes - downloadedBytes;
        this.bytesDelta = downloadedBytes - this.previousBytes;
        this.previousBytes = downloadedBytes;
        Measurement speedSmoother = this.dialog.speedSmoother;
        double d = (double) this.bytesDelta;
        Double value = speedSmoother.boxedValue;
        if (value == null) {
            speedSmoother.boxedValue = d;
        } else {
            // exponential moving average of the bytes per tick
            d = (d - speedSmoother.boxedValue) * speedSmoother.value + value;
            speedSmoother.boxedValue = d;
        }
        long speed = (long) d;
        long secondsLeft;
        if (speed > 0) {
            // For example, 8000 remaining at 125 per tick gives 64.
            secondsLeft = remainingBytes / speed;
        } else {
            secondsLeft = 0;
        }
        // A smoothed speed that truncates to zero, or nothing left to download, ends the estimates
        // for good.
        if (secondsLeft <= 0) {
            cancel();
            return;
        }
        if (this.dialog.getActivity() != null) {
            final long j = secondsLeft;
            this.dialog.getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    // The view can be gone by the time this runs on the UI thread.
                    if (DownloadTimeEstimator.this.dialog.timeLeftText != null) {
                        // Multiplied by 1000 to give formatTime milliseconds.
                        String formatTime = String.format(timeLeftFormat, AppUtils.formatTime(j * 1000));
                        DownloadTimeEstimator.this.dialog.timeLeftText.setText(formatTime);
                    }
                }
            });
        }
    }
}
