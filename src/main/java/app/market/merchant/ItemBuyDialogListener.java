/*
 * Handles the buttons of an item dialog opened from a sell tab. The buy button dismisses the
 * dialog, then either starts a fast purchase whose result goes to a SellEntityCallback bound to
 * the fragment's controller and model, or shows the not-enough-diamonds dialog. Button 111 raises
 * the fragment's pendingSell flag and opens the hot offers shop.
 */
package app.market.merchant;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import net.drasato.pocketkingdom.R;

import app.market.callbacks.SellController;
import app.market.callbacks.SellEntityCallback;
import app.ui.dialog.ButtonDialog;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.market.MarketSellEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService;

public class ItemBuyDialogListener implements ButtonDialog.ButtonListener {

    public final MarketSellFragment fragment;
    public final ImperialItem item;

    public ItemBuyDialogListener(MarketSellFragment fragment, ImperialItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle arguments, int buttonId) {
        switch (buttonId) {
            case R.id.buy_button: {
                // Dismissed first, so the dialog closes whether the purchase goes ahead or the
                // shortfall dialog replaces it.
                dialog.dismiss();
                // An equal balance is enough: 50 diamonds against a cost of 50 passes.
                if (fragment.model.getAvailableDiamonds() >= item.getDiamondsCost()) {
                    // Collects the ids of every imperial item in the model, not only the one
                    // shown, for the fastBuy call.
                    List<Integer> itemId = new ArrayList<>();
                    for (ImperialItem it: fragment.model.getImperialItems()) {
                        itemId.add(it.getItemId());
                    }
                    SellController controller = fragment.controller;
                    MarketSellEntity model = fragment.model;
                    ImperialItemsAsyncService service = AsyncServiceFactory.createAsyncService(
                            ImperialItemsAsyncService.class, new SellEntityCallback(controller, controller.callback, model));
                    service.fastBuy(item.getType(), 1, item.getItemQuantity(), itemId);

                } else {
                    fragment.showNotEnoughDiamondsDialog(fragment.model.getAvailableDiamonds(), item.getDiamondsCost());
                }
                break;
            }
            // dialog button that reloads the offers
            case 111: {
                // Raised before the hot offers shop opens, so the flag is already set on the
                // fragment when that screen shows.
                fragment.pendingSell = true;
                fragment.controller.openHotOffersShop();
                break;
            }
        }
    }
}
