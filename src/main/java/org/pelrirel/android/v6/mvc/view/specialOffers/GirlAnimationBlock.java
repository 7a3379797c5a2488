package org.pelrirel.android.v6.mvc.view.specialOffers;

import app.specialoffers.ui.SpecialOfferFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The block OfferAnimationListener launches on the fragment's coroutine scope once the girl
 * image is measured: it builds the girl animation for that size.
 */
public final class GirlAnimationBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final int width;
    public final int height;
    public final SpecialOfferFragment fragment;

    public GirlAnimationBlock(int width, int height, SpecialOfferFragment fragment) {
        this.width = width;
        this.height = height;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        SpecialOfferGirlAnimationKt.animateGirl(fragment, width, height);
        return Unit.INSTANCE;
    }
}
