/*
 * Passes item use from the use-items dialog to the fragment's controller; a bought item and the
 * dialog closing need no action here.
 */
package app.blackmarket.ui;

import app.blackmarket.inventory.UseItemsDialog;
import app.shop2.ShopPurchaseHandler;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvcfork.entity.shop.LastPurchaseEntity;

public class UseItemListener implements UseItemsDialog.Listener {

    public final BlackMarketUnitsFragment fragment;

    public UseItemListener(BlackMarketUnitsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemUsed(ImperialItem item, boolean success) {
        // The cast assumes the fragment's model is also a LastPurchaseEntity.
        fragment.controller.useItem((LastPurchaseEntity) fragment.model, item);
    }

    @Override
    public void onItemBought(ImperialItem item) {

    }

    @Override
    public void onDialogClosed() {

    }
}
