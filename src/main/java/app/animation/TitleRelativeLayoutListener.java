/*
 * Global layout listener that calls createAnimation on the title relative layout after every
 * layout pass of the observed tree, when view sizes are known.
 */
package app.animation;

import android.view.ViewTreeObserver;

import org.pelrirel.android.v6.animation.TitleAnimationRelativeLayout;

public class TitleRelativeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final TitleAnimationRelativeLayout layout;

    public TitleRelativeLayoutListener(TitleAnimationRelativeLayout layoutathhop) {
        this.layout = layoutathhop;
    }

    @Override
    public void onGlobalLayout() {
        this.layout.createAnimation();
    }
}
