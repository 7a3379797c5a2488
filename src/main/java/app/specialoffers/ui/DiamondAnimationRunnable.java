/*
 * When run, plays the diamond layer animation on the fragment's animation_diamonds view, using the
 * fragment's animationHelper.
 */
package app.specialoffers.ui;

import android.view.View;

import net.drasato.pocketkingdom.R;

import kotlin.jvm.internal.Intrinsics;

import org.pelrirel.android.v6.animation.AnimationLayerImageView;

public final class DiamondAnimationRunnable implements Runnable {
    public final SpecialOfferFragment fragment;

    public DiamondAnimationRunnable(SpecialOfferFragment specialOfferFragment) {
        this.fragment = specialOfferFragment;
    }

    @Override
    public final void run() {
        SpecialOfferFragment specialOfferFragment = this.fragment;
        Intrinsics.checkNotNullParameter(specialOfferFragment, "this$0");
        // The runnable may execute after the fragment has been removed, so isAdded is checked
        // first; if the fragment is not added, nothing is played.
        if (specialOfferFragment.isAdded()) {
            View view = specialOfferFragment.getView();
            ((AnimationLayerImageView) (view == null ? null : view.findViewById(R.id.animation_diamonds))).playAnimation(specialOfferFragment.animationHelper, null, -1);
        }
    }
}
