/*
 * Handles the buy button of the pack dialog in boost mode. It reads the chosen price pack from the
 * dialog's result bundle and checks its price against the diamonds on the host's model. If there
 * are too few it shows the shortfall dialog; otherwise it locks the host's views and sends an
 * asynchronous "boost" request for the host's camp, with the reply going to a request callback
 * built from the host's controller and camp id.
 */
package app.ralsalio.dialog;

import android.os.Bundle;

import net.drasato.pocketkingdom.R;

import l.a.a.a.r.a.resourcedepots.RalsaLioController;
import l.a.a.a.r.a.resourcedepots.RalsaLioRequestCallback;
import app.ui.dialog.ButtonDialog;

import org.pelrirel.android.v6.mvc.entity.resourcedepots.RalsaLioEntity;
import org.pelrirel.android.v6.mvc.entity.resourcedepots.RalsaLioEntity.PricePack;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.resourcedepots.ResourceDepotsService;

public class BoostPurchaseListener implements ButtonDialog.ButtonListener {
    public final RalsaLioPreviewFragment host;

    public BoostPurchaseListener(RalsaLioPreviewFragment host) {
        this.host = host;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle resultData, int buttonViewId) {
        // Clicks on any other button, and a missing result bundle, are ignored.
        if (buttonViewId != R.id.buy_button  || resultData == null) {
            return;
        }
        // The key holds the whole PricePack rather than an id; null means no pack was picked.
        PricePack pack = (PricePack)resultData.getSerializable("selected_pack_id");
        if (pack == null) {
            return;
        }
        int cost = pack.getPrice();
        int have = host.model.getAvailableDiamonds();
        // Equal counts are enough: with 50 diamonds a pack priced 50 is bought, while one priced
        // 51 shows the dialog with 50 and 51.
        if (have < cost) {
            host.showNotEnoughDiamondsDialog(have, cost);
            return;
        }
        // Both views are disabled before the request is sent and stay so while the reply is
        // pending.
        host.disableRootView();
        host.disableLayout();
        RalsaLioController abstractController = host.controller;
        int campId = host.model.getCampId();
        int packId = pack.getId();
        AsyncServiceFactory.createAsyncService(ResourceDepotsService.class,
                    new RalsaLioRequestCallback(abstractController, abstractController.callback, campId))
                .doBoostDiggers(campId,"boost", packId);
    }
}
