/*
 * Once the size callback reports a width, adds a GridSpacingDecoration to the fragment's recycler,
 * with spacing set to a third of that width.
 */
package app.specialoffers.ui;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.helpers.ViewHolders;

import kotlin.jvm.internal.Intrinsics;

import net.drasato.pocketkingdom.R;

public final class RecyclerSpacingListener implements ViewHolders.SizeCallback {
    public final SpecialOfferFragment fragment;

    public RecyclerSpacingListener(SpecialOfferFragment specialOfferFragment) {
        this.fragment = specialOfferFragment;
    }

    @Override
    public final void onSizeReady(int width, int height) {
        Fragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Example: a width of 360 gives spacing 120, so span-3 items get a 60 gap on one side and
        // span-6 items get 120 on each side.
        View view = fragment.getView();
        ((RecyclerView) (view == null ? null : view.findViewById(R.id.recycler))).addItemDecoration(new GridSpacingDecoration(width / 3));
    }
}
