package app.specialoffers.ui;

import com.google.android.material.animation.AnimatorSetCompat;

import i.a.y;

import app.ui.helpers.ViewHolders;

import h.g.b.g_2;

import org.pelrirel.android.v6.mvc.view.specialOffers.SpecialOffer$initAnimations$2$1;

/**
 * Once the view's size is known, this hands the initAnimations block to the fragment's
 * coroutineScope. The size itself is not passed.
 */
public final class InitAnimationsListener implements ViewHolders.SizeCallback {
    public final SpecialOfferFragment fragment;

    public InitAnimationsListener(SpecialOfferFragment specialOfferFragment) {
        this.fragment = specialOfferFragment;
    }

    @Override
    public final void onSizeReady(int width, int height) {
        SpecialOfferFragment specialOfferFragment = this.fragment;
        g_2.d(specialOfferFragment, "this$0");
        AnimatorSetCompat.y0(specialOfferFragment.coroutineScope, y.b, null, new SpecialOffer$initAnimations$2$1(specialOfferFragment, null), 2, null);
    }
}
