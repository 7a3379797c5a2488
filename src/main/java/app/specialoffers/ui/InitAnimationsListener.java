/*
 * Once the size is ready, launches DiamondsAnimationBlock as a coroutine in the fragment's
 * coroutineScope; the reported width and height are not used.
 */
package app.specialoffers.ui;

import com.google.android.material.animation.AnimatorSetCompat;

import kotlinx.coroutines.Dispatchers;

import app.ui.helpers.ViewHolders;

import kotlin.jvm.internal.Intrinsics;

import org.pelrirel.android.v6.mvc.view.specialOffers.DiamondsAnimationBlock;

public final class InitAnimationsListener implements ViewHolders.SizeCallback {
    public final SpecialOfferFragment fragment;

    public InitAnimationsListener(SpecialOfferFragment specialOfferFragment) {
        this.fragment = specialOfferFragment;
    }

    @Override
    public final void onSizeReady(int width, int height) {
        SpecialOfferFragment specialOfferFragment = this.fragment;
        Intrinsics.checkNotNullParameter(specialOfferFragment, "this$0");
        // The Unconfined dispatcher with DEFAULT start runs the block at once on the calling
        // thread until its first suspension point.
        kotlinx.coroutines.BuildersKt.launch(specialOfferFragment.coroutineScope, Dispatchers.getUnconfined(), kotlinx.coroutines.CoroutineStart.DEFAULT, new DiamondsAnimationBlock(specialOfferFragment));
    }
}
