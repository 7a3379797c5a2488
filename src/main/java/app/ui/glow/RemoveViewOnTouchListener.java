/*
 * Touch listener that removes the glow layer from its parent on any touch event it receives. It
 * returns false, so this listener does not consume the touch.
 */
package app.ui.glow;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.pelrirel.android.v6.animation.AnimationLayerFrameLayout;

public class RemoveViewOnTouchListener implements View.OnTouchListener {
    public final ViewGroup parent;
    public final AnimationLayerFrameLayout layer;

    public RemoveViewOnTouchListener(GlowHelper helper, ViewGroup viewGroup, AnimationLayerFrameLayout
            animationLayerFrameLayout) {
        this.parent = viewGroup;
        this.layer = animationLayerFrameLayout;
    }

    @  Override
    public boolean onTouch(View v, MotionEvent event) {
        parent.removeView(layer);
        return false;
    }

}
