/*
 * Dialog button listener that recalls one resource depot. On button 111 it locks the fragment's
 * root view and layout, then sends an asynchronous recall request for depotId. The reply goes to
 * an AttackStep2Callback built from the fragment's controller and that controller's callback.
 */
package app.map.search;

import android.os.Bundle;

import app.mvc.service.callback.AttackStep2Callback;
import app.mvc.service.callback.ResourceDepotsLoader;
import app.ui.dialog.ButtonDialog;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.resourcedepots.ResourceDepotsService;

public class ResourceDepotsRecallListener implements ButtonDialog.ButtonListener {
    public final ResourceDepotsFragment fragment;
    public final int depotId;

    public ResourceDepotsRecallListener(ResourceDepotsFragment resourceDepotsFragment, int id) {
        fragment = resourceDepotsFragment;
        depotId = id;
    }

    @Override
    public void onButtonClick(ButtonDialog buttonDialog, Bundle bundle, int i) {
        // Only button 111 triggers the recall; any other button does nothing here.
        if (i == 111) {
            // Locks input before the request is sent; nothing in this class unlocks it again.
            fragment.disableRootView();
            fragment.disableLayout();
            ResourceDepotsLoader resourceDepotsLoader = fragment.controller;
            int id = depotId;

            // The async service routes its response to the callback built from the same
            // controller.
            ResourceDepotsService service = AsyncServiceFactory.createAsyncService(ResourceDepotsService.class, new AttackStep2Callback(resourceDepotsLoader, resourceDepotsLoader.callback));
            service.recall(id);
        }
    }
}
