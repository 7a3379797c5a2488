package app.specialoffers.ui;

import com.google.android.material.animation.AnimatorSetCompat;

import i.a.y;

import app.ui.helpers.ViewHolders;

import h.g.b.g_2;

import org.pelrirel.android.v6.mvc.view.specialOffers.SpecialOffer$initAnimations$1$1;

/**
 * Like InitAnimationsListener, but the measured width and height are passed into the animation
 * block.
 */
public final class OfferAnimationListener implements ViewHolders.SizeCallback {
    public final SpecialOfferFragment fragment;

    public OfferAnimationListener(SpecialOfferFragment specialOfferFragment) {
        this.fragment = specialOfferFragment;
    }

    @Override
    public final void onSizeReady(int width, int height) {
        SpecialOfferFragment specialOfferFragment = this.fragment;
        g_2.d(specialOfferFragment, "this$0");
        AnimatorSetCompat.y0(specialOfferFragment.coroutineScope, y.b, null, new SpecialOffer$initAnimations$1$1(width, height, specialOfferFragment, null), 2, null);
    }
}
