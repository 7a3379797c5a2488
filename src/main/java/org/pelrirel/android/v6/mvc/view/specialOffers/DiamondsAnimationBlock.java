package org.pelrirel.android.v6.mvc.view.specialOffers;

import app.specialoffers.ui.SpecialOfferFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The block InitAnimationsListener launches on the fragment's coroutine scope once the diamonds
 * image is measured: it prepares the diamonds animation request.
 */
public final class DiamondsAnimationBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final SpecialOfferFragment fragment;

    public DiamondsAnimationBlock(SpecialOfferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        SpecialOfferDiamondsAnimationKt.animateDiamonds(fragment);
        return Unit.INSTANCE;
    }
}
