/*
 * Refreshes a held MarketSellEntity from an items result and shows it on SellTabsFragment. The
 * result must be an ImperialItemsBaseEntity; its messages, imperial items and available diamonds
 * replace the entity's own before the request is sent with no Bundle.
 */
package app.market.callbacks;

import java.io.Serializable;

import app.market.merchant.SellTabsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItemsBaseEntity;
import org.pelrirel.android.v6.mvc.entity.market.MarketSellEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class SellEntityCallback extends AbstractAsyncServiceCallback {

    /**
     * Changed in place by every delivered result, so the screen receives this same instance.
     */
    public final MarketSellEntity entity;

    public SellEntityCallback(SellController controller, ViewController.Callback callback, MarketSellEntity entity) {
        super(callback);
        this.entity = entity;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            ImperialItemsBaseEntity imperialItemsBaseEntity = (ImperialItemsBaseEntity) result;
            entity.setMessages(imperialItemsBaseEntity.getMessages());
            entity.setImperialItems(imperialItemsBaseEntity.getImperialItems());
            entity.setAvailableDiamonds(imperialItemsBaseEntity.getAvailableDiamonds());
            ScreenRequest<MarketSellEntity> screenRequest = new
                    ScreenRequest<>(SellTabsFragment.class, entity, null);
            callback.onResult(screenRequest);
        }
    }
}
