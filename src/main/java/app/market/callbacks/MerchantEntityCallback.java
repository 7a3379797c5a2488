/*
 * Merges an items result into a held MerchantEntity and shows it on MerchantTabsFragment.
 * Messages, imperial items and available diamonds are copied from the ImperialItemsBaseEntity
 * result before the request is built, so the screen gets the merchant with those three fields
 * refreshed.
 */
package app.market.callbacks;

import java.io.Serializable;

import app.market.merchant.MerchantTabsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItemsBaseEntity;
import org.pelrirel.android.v6.mvc.entity.market.MerchantEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class MerchantEntityCallback extends AbstractAsyncServiceCallback {

    public final MerchantEntity merchant;

    public MerchantEntityCallback(MerchantController controller, ViewController.Callback callback, MerchantEntity merchant) {
        super(callback);
        this.merchant = merchant;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            ImperialItemsBaseEntity imperialItemsBaseEntity = (ImperialItemsBaseEntity) result;
            // The merchant is changed in place only when a callback exists; with none, it stays
            // untouched.
            merchant.setMessages(imperialItemsBaseEntity.getMessages());
            merchant.setImperialItem(imperialItemsBaseEntity.getImperialItems());
            merchant.setAvailableDiamonds(imperialItemsBaseEntity.getAvailableDiamonds());
            ScreenRequest<MerchantEntity> screenRequest = new
                    ScreenRequest<>(MerchantTabsFragment.class, merchant, null);
            callback.onResult(screenRequest);
        }
    }
}
