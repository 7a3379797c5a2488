/*
 * Animation callback for a glow layer. It stores each drawable it receives in the shared
 * animations map under the title glow key, replacing any earlier entry. This is the same map that
 * was passed to GlowHelper.applyGlow.
 */
package app.ui.glow;

import android.util.SparseArray;

import app.animation.flash.FlaDrawable;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.animation.AnimationLayerFrameLayout;

public class GlowAnimationCallback implements AnimationLayerFrameLayout.AnimationListener {
    public final SparseArray animations;

    public GlowAnimationCallback(GlowHelper glowHelper, SparseArray animations) {
        this.animations = animations;
    }

    @  Override
    public void onAnimation(FlaDrawable glowDrawable) {
        animations.put(R.raw.title_glow, glowDrawable);
    }
}
