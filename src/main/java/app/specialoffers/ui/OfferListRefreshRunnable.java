/*
 * Refreshes the offer grid from the fragment's model when run, and does nothing if the fragment is
 * no longer added.
 */
package app.specialoffers.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import net.drasato.pocketkingdom.R;

import kotlin.jvm.internal.Intrinsics;


public final class OfferListRefreshRunnable implements Runnable {
    public final SpecialOfferFragment fragment;

    public OfferListRefreshRunnable(SpecialOfferFragment specialOfferFragment) {
        this.fragment = specialOfferFragment;
    }

    @Override
    public final void run() {
        SpecialOfferFragment specialOfferFragment = this.fragment;
        Intrinsics.checkNotNullParameter(specialOfferFragment, "this$0");
        if (specialOfferFragment.isAdded()) {
            OfferCardAdapter offerCardAdapter = specialOfferFragment.adapter;
            if (offerCardAdapter != null) {
                // The adapter's items are replaced with the model's current list, and
                // notifyDataSetChanged rebinds every row.
                offerCardAdapter.items = specialOfferFragment.model.getItems();
                offerCardAdapter.notifyDataSetChanged();
            }
            // The layout animation is scheduled even when there is no adapter, and it plays on the
            // recycler's next layout pass.
            View view = specialOfferFragment.getView();
            ((RecyclerView) (view == null ? null : view.findViewById(R.id.recycler))).scheduleLayoutAnimation();
        }
    }
}
