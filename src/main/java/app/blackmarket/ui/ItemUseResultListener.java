/*
 * Handles a button click in a resource fragment's dialog. Only button id 111 has the controller
 * use the stored item against the model cast to LastPurchaseEntity, and then dismisses the dialog.
 */
package app.blackmarket.ui;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvcfork.entity.shop.LastPurchaseEntity;

public class ItemUseResultListener implements ButtonDialog.ButtonListener {
    public final BlackMarketResourceFragment flow;
    public final ImperialItem item;

    public ItemUseResultListener(BlackMarketResourceFragment flow, ImperialItem item) {
        this.flow = flow;
        this.item = item;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle bundle, int button) {
        // Any other button leaves the dialog open.
        if (button == 111) {
            flow.controller.useItem((LastPurchaseEntity) flow.model, item);
            dialog.dismiss();
        }
    }
}
