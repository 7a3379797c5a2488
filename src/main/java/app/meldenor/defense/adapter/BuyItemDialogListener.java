/*
 * Handles a button press in an item dialog for a SendMeldeNorFragment, using the fragment and item
 * captured at construction. Button id 111 opens the hot-offers shop through the fragment's
 * controller. The buy button dismisses the dialog and then either sends through that controller or
 * shows the not-enough-diamonds dialog.
 */
package app.meldenor.defense.adapter;

import android.os.Bundle;

import java.util.ArrayList;

import net.drasato.pocketkingdom.R;

import app.renlarel.MeldeNorSendController;
import app.ui.dialog.ButtonDialog;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

// Lambda listener: handles buy and hot-offers actions of the item dialog.
public final class BuyItemDialogListener implements ButtonDialog.ButtonListener {
    public final SendMeldeNorFragment fragment;
    public final ImperialItem item;

    @Override
    public final void onButtonClick(ButtonDialog buttonDialog, Bundle bundle, int buttonId) {
        SendMeldeNorFragment sendMeldeNorFragment = this.fragment;
        ImperialItem imperialItem = this.item;
        // Any other button id is ignored. A null item after a buy press only dismisses the dialog.
        if (buttonId != 111) {
            if (buttonId == R.id.buy_button) {
                buttonDialog.dismiss();
                if (imperialItem != null) {
                    // The check uses >=, so 50 available diamonds against a cost of 50 goes ahead,
                    // while 49 shows the dialog with both numbers.
                    if (sendMeldeNorFragment.model.getAvailableDiamonds() >= imperialItem.getDiamondsCost()) {
                        ArrayList<Integer> itemTypes = new ArrayList<>();
                        ImperialItem[] ioItems = sendMeldeNorFragment.model.getIoItems();
                        if (ioItems != null) {
                            for (ImperialItem ioItem : ioItems) {
                                itemTypes.add(Integer.valueOf(ioItem.getType()));
                            }
                        }
                        // Runs before sendMeldeNor, which gets the item's type and quantity, the
                        // types of every io item in model order (an empty list when there are
                        // none), and the fragment's model and params.
                        sendMeldeNorFragment.saveFastBuyParams();
                        MeldeNorSendController controller = sendMeldeNorFragment.controller;
                        controller.sendMeldeNor(imperialItem.getType(), imperialItem.getItemQuantity(), itemTypes, sendMeldeNorFragment.model, sendMeldeNorFragment.params);
                    } else {
                        sendMeldeNorFragment.showNotEnoughDiamondsDialog(sendMeldeNorFragment.model.getAvailableDiamonds(), imperialItem.getDiamondsCost());
                    }
                }
            }
        } else {
            sendMeldeNorFragment.controller.openHotOffersShop();
        }
    }

    public BuyItemDialogListener(SendMeldeNorFragment sendMeldeNorFragment, ImperialItem imperialItem) {
        this.fragment = sendMeldeNorFragment;
        this.item = imperialItem;
    }
}
