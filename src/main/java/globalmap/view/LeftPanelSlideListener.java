/*
 * Global layout listener that, once the anchor view has a width, slides the map fragment's left
 * panel out to the left by that width. It does this by animating the panel's left margin with a
 * decelerating ValueAnimator over presenter.animDuration. At the end of every call it removes
 * itself from the tree observer. An unmeasured anchor (width 0) therefore only detaches it.
 */
package globalmap.view;

import game.client.android.core.mvc.view.globalmap.GlobalMapFragment;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;

import app.ui.observer.ViewTreeObserverHelper;

public class LeftPanelSlideListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final GlobalMapFragment presenter;
    public final View anchorView;
    public final ViewTreeObserverHelper layoutObserver;
    public boolean animationStarted;

    public LeftPanelSlideListener(GlobalMapFragment presenter, View anchorView,
                                  ViewTreeObserverHelper layoutObserverHelper) {
        this.presenter = presenter;
        this.anchorView = anchorView;
        this.layoutObserver = layoutObserverHelper;
        animationStarted = false;
    }

    @Override
    public void onGlobalLayout() {
        int width = anchorView.getWidth();
        // Negated so the panel moves out of view. For an anchor 240 px wide, leftMargin animates
        // from its current value, say 0, down to -240.
        width = -width;
        // Slide the panel out by its anchor's width once the layout is measured
        if (!animationStarted && width != 0) {
            final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) presenter.leftPanel
                    .getLayoutParams();
            ValueAnimator valueAnimator = ValueAnimator.ofInt(params.leftMargin, width);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each frame writes the new margin into the shared params object and requests
                    // a layout so the panel moves.
                    params.leftMargin = (int) animation.getAnimatedValue();
                    presenter.leftPanel.requestLayout();
                }
            });
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.setDuration(presenter.animDuration);
            valueAnimator.start();

            animationStarted = true;
        }
        // The stored observer may have become invalid since construction; a helper over a current
        // observer is then built just to detach this listener.
        ViewTreeObserverHelper currentObserver = layoutObserver.isValid() ? layoutObserver
                : new ViewTreeObserverHelper(presenter.rightPanel.getViewTreeObserver());
        currentObserver.observer.removeOnGlobalLayoutListener(this);
    }
}
