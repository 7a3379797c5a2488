/*
 * A task that completes a posted hide of a content-loading progress bar: it clears the
 * pending-hide flag, resets the recorded start time to -1 and sets the bar to GONE.
 */
package androidx.widget.progress;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

public final class HideProgressRunnable implements Runnable {
    public final ContentLoadingProgressBar progressBar;

    public HideProgressRunnable(ContentLoadingProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public final void run() {
        ContentLoadingProgressBar progressBar = this.progressBar;
        progressBar.mPostedHide = false;
        progressBar.mStartTime = -1L;
        progressBar.setVisibility(View.GONE);
    }
}
