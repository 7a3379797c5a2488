/*
 * Reacts to events from the inventory items grid on behalf of the InventoryTabFragment it holds.
 * When item timers finish, it disables the fragment's layout and asks InventoryAsyncService to
 * reload the items. When an item is clicked, it disables the layout and opens an ItemDetailDialog,
 * then re-enables the layout once that dialog is dismissed or cancelled. Confirming in the dialog
 * sends the item to one of two services, depending on whether it is consumable.
 */
package app.blackmarket.inventory;

import android.content.DialogInterface;
import android.os.Bundle;

import l.a.a.a.r.c.shop.ItemDetailDialog;
import app.inventory.InventoryViewCallback;
import app.inventory.InventoryItemCallback;
import app.inventory.InventoryItemsCallback;
import app.inventory.InventoryTabModel;
import app.ui.dialog.ButtonDialog;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.inventory.InventoryItemsTabEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.meldenor.creategreatepeople.CreateGreatManAsyncService;
import org.pelrirel.android.v6.mvc.service.inventory.InventoryAsyncService;
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService;
import org.pelrirel.android.v6.mvc.view.inventory.ItemsAdapter;

public class InventoryItemsListener implements ItemsAdapter.ItemsAdapterListener {

    /**
     * The controller, model and fragment manager are read from here when each event fires, so
     * current values are used.
     */
    public final InventoryTabFragment fragment;

    public InventoryItemsListener(InventoryTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimersFinished() {
        // The layout is locked before the reload starts, and nothing in this class unlocks it
        // afterwards.
        fragment.disableLayout();
        InventoryTabModel controller = fragment.controller;
        InventoryAsyncService inventoryAsyncService = AsyncServiceFactory.createAsyncService(
                InventoryAsyncService.class, new InventoryItemsCallback(controller, controller.callback));
        inventoryAsyncService.loadItems();
    }

    @Override
    public void onItemClicked(final ImperialItem clickedItem) {
        fragment.disableLayout();

        ItemDetailDialog itemDetailDialog = ItemDetailDialog.newInstance(clickedItem, 0);

        itemDetailDialog.listener = new ButtonDialog.ButtonListener() {
            @Override
            public void onButtonClick(ButtonDialog source, Bundle args, int buttonId) {
                // Only button id 111 acts; any other button leaves the dialog open and starts no
                // request.
                if (buttonId == 111) {
                    // A consumable item goes to loadCreateGreatMan with its type, and its callback
                    // also gets the fragment's model and that type. Any other item is passed whole
                    // to useSingleItem.
                    if (ItemDetailDialog.isConsumable(clickedItem)) {
                        InventoryTabModel controller = fragment.controller;
                        InventoryItemsTabEntity model = fragment.model;
                        int type = clickedItem.getType();
                        AsyncServiceFactory.createAsyncService(
                                CreateGreatManAsyncService.class,
                                new InventoryItemCallback(controller, controller.callback, model, type))
                                .loadCreateGreatMan(type);
                    } else {
                        InventoryTabModel controller = fragment.controller;
                        AsyncServiceFactory.createAsyncService(ImperialItemsAsyncService.class,
                                new InventoryViewCallback(controller, controller.callback))
                                .useSingleItem(clickedItem);
                    }
                    source.dismiss();
                }
            }
        };

        // Runs on both dismissal and cancel, pairing the disableLayout call above so the fragment
        // stays locked exactly while the detail dialog is open.
        itemDetailDialog.dismissListeners.add(new ButtonDialog.DismissListener() {
            @Override
            public void onDismissOrCancel(DialogInterface dialog) {
                fragment.enableLayout();
            }
        });

        itemDetailDialog.show(fragment.getFragmentManager(), "items_dialog");
    }
}
