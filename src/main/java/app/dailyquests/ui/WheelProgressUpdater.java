/*
 * Moves the weekly points label along the progress bar while the bar animates. Once the bar's size
 * is known, it adds an update listener that sets the bar's progress on the 0 to 1000 scale and
 * moves the label's left margin to match. It then starts the animator that the fragment prepared.
 */
package app.dailyquests.ui;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import app.ui.helpers.ViewHolders;

public class WheelProgressUpdater implements ViewHolders.SizeCallback {
    public final DailyQuestsPrizesFragment fragment;
    public final ValueAnimator animator;
    public final int stepCount;
    public final ViewGroup.MarginLayoutParams layoutParams;

    public WheelProgressUpdater(DailyQuestsPrizesFragment fragment,
                         ValueAnimator valueAnimator,
                         int stepCount,
                         ViewGroup.MarginLayoutParams layoutParams) {

        this.fragment = fragment;
        animator = valueAnimator;
        this.stepCount = stepCount;
        this.layoutParams = layoutParams;
    }

    @Override
    public void onSizeReady(final int width, final int height) {
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // The bounds are fixed when the size arrives: the label's right edge stays within the
            // bar width, and its left edge stays at least 5 dp in.
            private final int maxX = width - fragment.wheelProgressText.getWidth();
            private final int minX = fragment.dpToPx(5f);

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int progress = (Integer) animation.getAnimatedValue();
                // Progress is mapped from the 0 to 1000 scale to pixels, so a bar 800 px wide at
                // progress 500 gives 400.
                float newX = ((float) width / 1000.0F) * progress;
                float textWidth = fragment.wheelProgressText.getWidth();
                // Example: a bar 800 px wide, progress 500, stepCount 500 and a label 60 px wide
                // give 400 - 30 = 370, which is then clamped.
                newX -= (((float) stepCount / 1000.0F) * textWidth);
                int retval = Math.round(newX);
                retval = Math.max(minX, Math.min(retval, maxX));
                layoutParams.setMargins(retval, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
                fragment.wheelProgressText.setLayoutParams(layoutParams);
                fragment.wheelProgressBar.setProgress(progress);
            }
        });
        animator.start();
    }
}
