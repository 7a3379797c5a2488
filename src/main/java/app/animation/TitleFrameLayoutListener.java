/*
 * Global layout listener that calls createAnimation on the title frame layout after every layout
 * pass of the observed tree, when view sizes are known.
 */
package app.animation;

import android.view.ViewTreeObserver;

import org.pelrirel.android.v6.animation.TitleAnimationFrameLayout;

public class TitleFrameLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final TitleAnimationFrameLayout layout;

    public TitleFrameLayoutListener(TitleAnimationFrameLayout layoutathhop) {
        this.layout = layoutathhop;
    }

    @Override
    public void onGlobalLayout() {
        this.layout.createAnimation();
    }
}
