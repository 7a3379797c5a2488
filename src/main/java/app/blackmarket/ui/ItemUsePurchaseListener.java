/*
 * Passes use events from the healer shop's use-items dialog to the fragment's controller, which
 * uses the item against the model cast to LastPurchaseEntity. Bought and closed events are
 * ignored.
 */
package app.blackmarket.ui;

import app.blackmarket.inventory.UseItemsDialog;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvcfork.entity.shop.LastPurchaseEntity;

public class ItemUsePurchaseListener implements UseItemsDialog.Listener {
    public final HealerShopFragment fragment;

    public ItemUsePurchaseListener(HealerShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemUsed(ImperialItem item, boolean fromDialog) {
        fragment.controller.useItem((LastPurchaseEntity) fragment.model, item);
    }

    @Override
    public void onItemBought(ImperialItem item) {
    }

    @Override
    public void onDialogClosed() {
    }
}
