/*
 * Reloads the inventory when the barbarian offer dialog closes, by casting the chest fragment's
 * controller to InventoryLoader and calling loadInventory.
 */
package app.blackmarket.inventory;

import app.inventory.InventoryLoader;
import app.ui.barbarian.BarbarianOfferDialog;

public class BarbarianOfferListener implements BarbarianOfferDialog.CloseListener {

    public final InventoryChestFragment fragment;

    public BarbarianOfferListener(InventoryChestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClosed() {
        InventoryLoader controller = (InventoryLoader) fragment.controller;
        controller.loadInventory();
    }
}
