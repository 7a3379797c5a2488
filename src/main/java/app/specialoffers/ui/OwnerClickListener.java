package app.specialoffers.ui;

import android.view.View;

import h.g.b.g_2;

/**
 * Click handler that dismisses the special-offer view held by its fragment.
 */
public final class OwnerClickListener implements View.OnClickListener {
    public final SpecialOfferFragment fragment;

    public OwnerClickListener(SpecialOfferFragment specialOfferFragment) {
        this.fragment = specialOfferFragment;
    }

    @Override
    public final void onClick(View view) {
        SpecialOfferFragment specialOfferFragment = this.fragment;
        g_2.d(specialOfferFragment, "this$0");
        specialOfferFragment.dismissView();
    }
}
