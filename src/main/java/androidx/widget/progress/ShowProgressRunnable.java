package androidx.widget.progress;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

public final class ShowProgressRunnable implements Runnable {
    public final ContentLoadingProgressBar progressBar;

    public ShowProgressRunnable(ContentLoadingProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public final void run() {
        ContentLoadingProgressBar progressBar = this.progressBar;
        progressBar.mPostedShow = false;
        // If a dismiss arrives before this runs, the bar stays hidden and no start time is
        // recorded.
        if (!progressBar.mDismissed) {
            progressBar.mStartTime = System.currentTimeMillis();
            progressBar.setVisibility(View.VISIBLE);
        }
    }
}
