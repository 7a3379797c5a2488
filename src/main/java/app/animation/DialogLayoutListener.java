/*
 * Global layout listener that calls createAnimation on the dialog layout each time the observed
 * view tree finishes a layout pass, so sizes are already measured.
 */
package app.animation;

import android.view.ViewTreeObserver;

import org.pelrirel.android.v6.animation.DialogFrameAnimationLayout;

public class DialogLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final DialogFrameAnimationLayout layout;

    public DialogLayoutListener(DialogFrameAnimationLayout layoutathhop) {
        this.layout = layoutathhop;
    }

    @Override
    public void onGlobalLayout() {
        this.layout.createAnimation();
    }
}
