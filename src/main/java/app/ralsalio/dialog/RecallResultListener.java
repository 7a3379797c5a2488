/*
 * Reacts to the recall confirmation. Only a click whose button id equals 111 disables the host's
 * views and asks the resource depots service, asynchronously, to recall for the host's camp, with
 * the reply going to a forward callback built from the host's controller. Any other button does
 * nothing.
 */
package app.ralsalio.dialog;

import android.os.Bundle;

import l.a.a.a.r.a.resourcedepots.RalsaLioController;
import l.a.a.a.r.a.resourcedepots.RalsaLioForwardCallback;
import app.ui.dialog.ButtonDialog;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.resourcedepots.ResourceDepotsService;

public class RecallResultListener implements ButtonDialog.ButtonListener {
    public final RalsaLioPreviewFragment host;

    public RecallResultListener(RalsaLioPreviewFragment host) {
        this.host = host;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle resultData, int buttonViewId) {
        if (buttonViewId == 111) {
            host.disableRootView();
            host.disableLayout();
            RalsaLioController abstractController = host.controller;
            int campId = host.model.getCampId();
            AsyncServiceFactory.createAsyncService(ResourceDepotsService.class,
                    new RalsaLioForwardCallback(abstractController, abstractController.callback)).recall(campId);
        }
    }
}
