/*
 * Runnable that holds only the scroll view and, when run, animates its scroll offset over four
 * seconds.
 */
package app.premium.offer.dialog;

import android.animation.ObjectAnimator;
import android.widget.ScrollView;

import org.pelrirel.android.v6.custom.view.CustomScrollView;

// Animates the scroll view towards the bottom of its content.
public class ScrollToBottomRunnable
		implements Runnable {

    public final CustomScrollView scrollView;


    public ScrollToBottomRunnable(ThreeDaysRewardDialog dialog, CustomScrollView customScrollView) {
        scrollView = customScrollView;
    }

    @Override
    public void run() {
        int initialPosition;
        ScrollView view = scrollView;
        // Visible height is the view height minus top and bottom padding.
        int viewHeight = view.getHeight() - view.getPaddingBottom() - view.getPaddingTop();
        int childHeight = view.getChildAt(0).getHeight();
        initialPosition = view.getScrollY();
        // The target is child height minus visible height, clamped at zero. For example, a child
        // of 1500 and visible height of 600 gives a scrollY of 900, while a child of 400 gives 0.
        ObjectAnimator.ofInt(view, "scrollY", new int[] { initialPosition, Math.max(0, childHeight - viewHeight) })
                .setDuration(4000).start();
    }
}
