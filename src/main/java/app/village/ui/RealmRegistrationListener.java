/*
 * When dialog button 111 is pressed, registers the player in a new realm, using the realm id held
 * by the village model; other ids do nothing.
 */
package app.village.ui;

import android.os.Bundle;

import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;

import app.callbacks.GameMenuController;
import app.ui.dialog.ButtonDialog;

public class RealmRegistrationListener implements ButtonDialog.ButtonListener {
    public final VillageFragment host;

    public RealmRegistrationListener(VillageFragment villageController) {
        this.host = villageController;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle buttonArgs, int buttonId) {
        if (buttonId == 111) {
            // The host model must be a VillageEntity for this cast to succeed.
            int realmID = ((VillageEntity) this.host.model).getNewRealmId();
            GameMenuController controller = (GameMenuController) host.controller;
            int mode = 3;
            // The callback names VillageFragment as its target. Mode 3 and the disabled
            // update-on-result flag are both set before the village service is created with it.
            AsyncServiceCallbackForView callback = new AsyncServiceCallbackForView(controller.callback, VillageFragment.class);

            callback.setMode(mode);
            callback.setUpdateCallbackOnResult(false);

            AsyncServiceFactory.getVillageAsyncService(callback).registerNewRealm(realmID);
        }
    }
}
