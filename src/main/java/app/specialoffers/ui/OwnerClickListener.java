/*
 * On click, calls dismissView on the special offer fragment; the clicked view itself is ignored.
 */
package app.specialoffers.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class OwnerClickListener implements View.OnClickListener {
    public final SpecialOfferFragment fragment;

    public OwnerClickListener(SpecialOfferFragment specialOfferFragment) {
        this.fragment = specialOfferFragment;
    }

    @Override
    public final void onClick(View view) {
        SpecialOfferFragment specialOfferFragment = this.fragment;
        Intrinsics.checkNotNullParameter(specialOfferFragment, "this$0");
        specialOfferFragment.dismissView();
    }
}
