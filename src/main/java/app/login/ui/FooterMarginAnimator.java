/*
 * Shifts the fragment's diamond bar sideways, once, by the measured width of a footer view.
 * VillageFragment.initUi registers it on the diamond layout's tree observer. It waits for a layout
 * pass in which that width is non-zero, runs one decelerating rightMargin animation lasting
 * animDuration, and then unregisters itself.
 */
package app.login.ui;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;

import app.ui.observer.ViewTreeObserverHelper;

public class FooterMarginAnimator implements ViewTreeObserver.OnGlobalLayoutListener
{
    public final VillageFragment fragment;
    public final View footerView;
    public final ViewTreeObserverHelper observerHelper;

    /**
     * Stops a restart, since each requestLayout call from the animator triggers another layout
     * pass.
     */
    public boolean animationStarted;

    public FooterMarginAnimator(VillageFragment fragment, View footerView, ViewTreeObserverHelper observerHelper)
    {
        this.fragment = fragment;
        this.footerView = footerView;
        this.observerHelper = observerHelper;
        animationStarted = false;
    }

    @Override
    public void onGlobalLayout()
    {
        int finalDistance  = -footerView.getWidth();//negative margin shifts top_bar_side_ornament_right out of view
        // Before the view is measured its width is 0, so nothing starts yet; for example, a 48 px
        // view animates rightMargin from its current value to -48.
        if (!animationStarted && finalDistance != 0)
        {
            final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) fragment.diamondLayout.getLayoutParams();
            ValueAnimator animator = ValueAnimator.ofInt(params.rightMargin, finalDistance);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
            {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator)
                {
                    params.rightMargin = (Integer) valueAnimator.getAnimatedValue();
                    fragment.diamondLayout.requestLayout();
                }
            });
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setDuration(fragment.animDuration);
            animator.start();
            animationStarted = true;
        }
        // The listener is removed only while the observer is alive; otherwise the flag keeps later
        // callbacks inert.
        if(animationStarted && observerHelper.isAlive())
        {
            observerHelper.observer.removeOnGlobalLayoutListener(this);
        }
    }
}
