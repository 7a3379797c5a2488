/*
 * Uses one imperial item from a purchase and refreshes the shop host screen with the outcome.
 * useItem sends the item to ImperialItemsAsyncService. When the answer arrives, the callback
 * removes the item from the purchase's item list and copies the server's messages and error onto
 * the purchase. It then reopens BlackMarketHostFragment with that same purchase object.
 */
package app.shop2;

import java.io.Serializable;
import java.util.ArrayList;

import app.blackmarket.ui.BlackMarketHostFragment;
import app.shop.imperialitems.ImperialItemsPresenter;
import app.ui.controller.ScreenRequest;

import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService;
import org.pelrirel.android.v6.mvcfork.entity.shop.LastPurchaseEntity;

public class ShopPurchaseHandler extends ImperialItemsPresenter {

    public void useItem(final LastPurchaseEntity purchase, final ImperialItem item) {
        AbstractAsyncServiceCallback callBack = new AbstractAsyncServiceCallback(callback) {
            @Override
            public <E extends Serializable> void onServiceResult(E result) {
                if (callback != null) {
                    // The item is removed even when the result is null. remove drops only the
                    // first element equal to item, and changes nothing if none matches.
                    ArrayList<ImperialItem> packItems = purchase.getLastPurchase();
                    if (packItems != null) {
                        packItems.remove(item);
                    }
                    if (result != null) {
                        // A non-null result must be a RequestResultEntity, or this cast throws.
                        RequestResultEntity resultEntity = (RequestResultEntity) result;
                        purchase.setMessages(resultEntity.getMessages());
                        purchase.setError(resultEntity.getError());
                    }
                    ScreenRequest screenRequest =
                            new ScreenRequest<>(BlackMarketHostFragment.class, purchase, null);
                    callback.onResult(screenRequest);
                }
            }
        };

        AsyncServiceFactory.createAsyncService(ImperialItemsAsyncService.class, callBack).useSingleItemSimple(item);
    }
}
