/*
 * Player listener for a glow layer. When the player reports the start of a loop, it removes the
 * layer from its parent view; the end of the animation needs no action.
 */
package app.ui.glow;

import android.view.ViewGroup;

import app.animation.flash.FlaPlayer;

import org.pelrirel.android.v6.animation.AnimationLayerFrameLayout;

public class GlowAnimationListener implements FlaPlayer.FlaPlayerListener {

    public final ViewGroup parent;
    public final AnimationLayerFrameLayout layer;

    public GlowAnimationListener(GlowHelper glowHelper, ViewGroup parent, AnimationLayerFrameLayout animationLayerFrameLayout) {
        this.parent = parent;
        this.layer = animationLayerFrameLayout;
    }

    @Override
    public void onLoopStart() {
        parent.removeView(layer);
    }

    @Override
    public void onEnd() {
    }
}
