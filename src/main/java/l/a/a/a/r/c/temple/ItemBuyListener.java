/*
 * Handles the buttons of the item detail dialog that the temple chest tab opens for its lucky
 * charm item. On the buy button it closes the dialog, gathers item ids from the tab's model and
 * either sends a fast-buy request or shows the not-enough-diamonds dialog. Button id 111 instead
 * reloads the tab through its reloadPending flag and applyParams.
 */
package l.a.a.a.r.c.temple;

import android.os.Bundle;

import java.util.ArrayList;

import net.drasato.pocketkingdom.R;

import app.ui.dialog.ButtonDialog;
import temple.ChestEntityCallback;
import temple.TempleController;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.temple.TempleChestsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.temple.TempleAsyncSevice;
import app.util.BundleFactory;

/**
 * Keeps the owning tab for its model, controller and dialogs, and keeps the item the dialog shows,
 * whose cost, type and quantity drive the purchase.
 */
public class ItemBuyListener implements ButtonDialog.ButtonListener {
    public final TempleChestTab screen;
    public final ImperialItem item;

    public ItemBuyListener(TempleChestTab screen, ImperialItem item) {
        this.screen = screen;
        this.item = item;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle args, int buttonId) {
        switch (buttonId) {
            case R.id.buy_button:
                dialog.dismiss();
                // The ids come from every entry of the model's item array, not only the item being
                // bought.
                ArrayList<Integer> ids = new ArrayList<>();
                ImperialItem[] items = screen.model.getIoItems();
                // the helper adds the item's id and returns the next index
                for (int index = 0, size = items.length; index < size; ) {
                    index = BundleFactory.addItemIdAt(items[index], ids, index, 1);
                }
                // The check allows equality: 50 available against a cost of 50 buys, while 40
                // against 50 shows the dialog with both numbers.
                if (screen.model.getAvailableDiamonds() >= item.getDiamondsCost()) {
                    TempleController templeController = screen.controller;
                    int type = item.getType();
                    int quantity = item.getItemQuantity();
                    // ChestEntityCallback gets the controller, its callback and the tab's model,
                    // so the request's result is handed back through the controller.
                    AsyncServiceFactory.createAsyncService(
                            TempleAsyncSevice.class,
                            new ChestEntityCallback(templeController, templeController.callback, screen.model))
                            .fastBuy(type, 1, quantity, ids);
                } else {
                    screen.showNotEnoughDiamondsDialog(screen.model.getAvailableDiamonds(), item.getDiamondsCost());
                }
                break;
            // Setting reloadPending before applyParams makes it reopen the selected pack (or load
            // chests when none is selected) instead of only re-enabling the layout.
            case 111:
                screen.reloadPending = true;
                screen.applyParams(screen.params);

                break;
        }
    }
}
