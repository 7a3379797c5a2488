/*
 * Handles the buy button of the pack dialog in fortify mode, with the same flow as the boost
 * listener. It takes the chosen pack from the dialog's result bundle and compares its price with
 * the diamonds on the host's model. It shows the shortfall dialog when there are too few;
 * otherwise it disables the host's views and calls doBoostDiggers asynchronously with the
 * "fortify" action, passing the reply to a retry callback.
 */
package app.ralsalio.dialog;

import android.os.Bundle;

import net.drasato.pocketkingdom.R;

import l.a.a.a.r.a.resourcedepots.RalsaLioController;
import l.a.a.a.r.a.resourcedepots.RalsaLioRetryCallback;
import app.ui.dialog.ButtonDialog;

import org.pelrirel.android.v6.mvc.entity.resourcedepots.RalsaLioEntity;
import org.pelrirel.android.v6.mvc.entity.resourcedepots.RalsaLioEntity.PricePack;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.resourcedepots.ResourceDepotsService;

public class FortifyPurchaseListener implements ButtonDialog.ButtonListener {
    public final RalsaLioPreviewFragment host;

    public FortifyPurchaseListener(RalsaLioPreviewFragment host) {
        this.host = host;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle resultData, int buttonViewId) {
        // Other buttons and a missing bundle end the handler with no effect.
        if (buttonViewId != R.id.buy_button || resultData == null) {
            return;
        }
        PricePack pack = (PricePack)resultData.getSerializable("selected_pack_id");
        if (pack == null) {
            return;
        }
        int cost = pack.getPrice();
        int have = host.model.getAvailableDiamonds();
        // A price equal to the diamond count passes; only a strictly smaller count shows the
        // shortfall dialog.
        if (have < cost) {
            host.showNotEnoughDiamondsDialog(have, cost);
            return;
        }
        host.disableRootView();
        host.disableLayout();
        RalsaLioController abstractController = host.controller;
        int campId = host.model.getCampId();
        int packId = pack.getId();
        // The same service method and pack id are used; the action string and the callback type
        // are what set this apart from boosting.
        AsyncServiceFactory.createAsyncService(ResourceDepotsService.class,
                    new RalsaLioRetryCallback(abstractController, abstractController.callback, campId))
                .doBoostDiggers(campId,"fortify", packId);
    }
}
