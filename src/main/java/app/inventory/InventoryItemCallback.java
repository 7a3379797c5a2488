/*
 * Picks the next screen from the result of an item action. On an error, or when the first message
 * has type 3, it copies the messages onto the stored items tab entity and reopens the inventory
 * page with that entity. Otherwise it opens the great man creation screen, with the result as its
 * model and itemType as an argument. The result must be a BaseEntity.
 */
package app.inventory;

import android.os.Bundle;

import java.io.Serializable;

import app.blackmarket.inventory.InventoryPageFragment;
import app.meldenor.avatar.GreatManCreateFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.creategreatepeople.GreatManEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.InventoryItemsTabEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class InventoryItemCallback extends AbstractAsyncServiceCallback {
    /**
     * Model of the items page from before the call, kept so the page can be shown again carrying
     * the new messages.
     */
    public final InventoryItemsTabEntity entity;
    public final int itemType;

    public InventoryItemCallback(InventoryTabModel model, ViewController.Callback callback, InventoryItemsTabEntity entity, int itemType) {
        super(callback);
        this.entity = entity;
        this.itemType = itemType;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // An error or a leading type 3 message keeps the items page; otherwise the great man screen opens
            if (((BaseEntity) result).hasError() || (((BaseEntity) result).hasMessages() && ((BaseEntity) result).getMessages()[0].getType() == 3)) {
                entity.setMessages(((BaseEntity)result).getMessages());
                ScreenRequest viewAndModel = new ScreenRequest<>(InventoryPageFragment.class, entity, null);
                callback.onResult(viewAndModel);
            } else {
                Bundle arguments = new Bundle();
                arguments.putInt("itemType", this.itemType);
                // This branch needs the result to be a GreatManEntity; any other type makes the
                // cast throw ClassCastException.
                ScreenRequest<GreatManEntity> greatManRequest = new ScreenRequest<>(GreatManCreateFragment.class, (GreatManEntity) result, arguments);
                callback.onResult(greatManRequest);
            }
        }
    }
}
