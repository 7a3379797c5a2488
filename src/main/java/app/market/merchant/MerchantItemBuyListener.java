/*
 * Handles the buttons of the item detail dialog, which a merchant tab opens when its item is out
 * of stock. The buy button dismisses the dialog, then either starts a fast purchase whose result
 * goes to a MerchantEntityCallback bound to the fragment's controller and model, or shows the
 * not-enough-diamonds dialog. Button 111 sets reloadPending and opens the hot offers shop.
 */
package app.market.merchant;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import net.drasato.pocketkingdom.R;

import app.market.callbacks.MerchantController;
import app.market.callbacks.MerchantEntityCallback;
import app.ui.dialog.ButtonDialog;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.market.MerchantEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService;

public class MerchantItemBuyListener implements ButtonDialog.ButtonListener {

    public final MerchantBaseFragment fragment;
    public final ImperialItem item;

    public MerchantItemBuyListener(MerchantBaseFragment fragment, ImperialItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle arguments, int buttonId) {
        switch (buttonId) {
            case R.id.buy_button: {
                dialog.dismiss();
                // An equal balance is enough: 30 diamonds against a cost of 30 buys the item.
                if (fragment.model.getAvailableDiamonds() >= item.getDiamondsCost()) {
                    // The ids of every imperial item in the merchant model go into the request,
                    // not only the one shown.
                    List<Integer> itemId = new ArrayList<>();
                    for (ImperialItem it: fragment.model.getImperialItem()) {
                        itemId.add(it.getItemId());
                    }
                    MerchantController controller = fragment.controller;
                    MerchantEntity model = fragment.model;
                    ImperialItemsAsyncService service = AsyncServiceFactory.createAsyncService(
                            ImperialItemsAsyncService.class, new MerchantEntityCallback(controller, controller.callback, model));
                    service.fastBuy(item.getType(), 1, item.getItemQuantity(), itemId);

                } else {
                    fragment.showNotEnoughDiamondsDialog(fragment.model.getAvailableDiamonds(), item.getDiamondsCost());
                }
                break;
            }
            // dialog button that reloads the merchant tab
            case 111: {
                // Set before leaving, so onViewVisible reloads the merchant tab once this fragment
                // shows again.
                fragment.reloadPending = true;
                fragment.controller.openHotOffersShop();
                break;
            }
        }
    }
}
