/*
 * Handles the cancel button on the disband screen: hides the keyboard, clears the fragment's
 * selection, refreshes the list and hides the footer.
 */
package app.barracks.disband;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.barracks.BarracksDisbandEntity;

import app.barracks.BarracksDisbandController;
import app.ui.list.AbstractView;

public final class CancelDisbandClickListener extends AbstractView<BarracksDisbandEntity,
        BarracksDisbandController>.ViewClickListener {
    public final DisbandFragment owner;

    public CancelDisbandClickListener(DisbandFragment disbandFragment) {
        disbandFragment.super();
        owner = disbandFragment;
    }

    @Override
    public void handleClick(View v) {
        owner.hideKeyboard(v);
        // Both selection fields are reset before the adapter refresh, so the redrawn rows see no
        // selected position or item.
        owner.selectedPosition = -1;
        owner.selectedItem = null;
        owner.adapter.notifyDataSetChanged();
        owner.hideFooter();
    }
}
