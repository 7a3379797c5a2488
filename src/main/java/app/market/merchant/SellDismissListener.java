/*
 * When a sell tab's dialog closes, enables the layout again, shows the instant button and shows
 * the items holder only if the model has at least one imperial item.
 */
package app.market.merchant;

import android.content.DialogInterface;
import android.view.View;

import app.ui.dialog.ButtonDialog;

public class SellDismissListener implements ButtonDialog.DismissListener {

    public final MarketSellFragment fragment;

    public SellDismissListener(MarketSellFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialogInterface) {
        fragment.enableLayout();
        fragment.instantButton.setVisibility(View.VISIBLE);
        if(fragment.model.getImperialItems() != null && fragment.model.getImperialItems().length >0) {
            fragment.itemsHolder.setVisibility(View.VISIBLE);
        }
    }
}
