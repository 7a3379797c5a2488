/*
 * Handles the great temple dialog's two buttons, using four resource requirements fixed at
 * construction. Button 0 repairs the temple only when the village model's resources cover the
 * requirements, and otherwise shows an error; button 1 destroys the temple without any check. Both
 * paths dismiss the dialog first and send their request through the village service with the same
 * callback setup.
 */
package app.village.ui;

import android.os.Bundle;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;

import app.callbacks.GameMenuController;
import app.ui.dialog.ButtonDialog;

public class GreatTempleDialogListener implements ButtonDialog.ButtonListener {

    public final int requiredWood;
    public final int requiredClay;
    public final int requiredIron;
    public final int requiredFood;
    public final VillageFragment fragment;

    public GreatTempleDialogListener(VillageFragment fragment, int wood, int clay, int iron, int food) {
        this.fragment = fragment;
        requiredWood = wood;
        requiredClay = clay;
        requiredIron = iron;
        requiredFood = food;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle extras, int buttonId) {
        // Ids other than 0 and 1 are ignored and leave the dialog open.
        switch (buttonId) {
        case 0:
            VillageEntity.Resources resources = ((VillageEntity) fragment.model).getResources();
            // All four comparisons must hold; if any required amount exceeds the resource value it
            // is compared with, no repair is sent.
            if (requiredWood <= resources.getWood() && requiredClay <= resources.getIron()
                && requiredIron <= resources.getStone() && requiredFood <= resources.getGold()) {
                dialog.dismiss();
                GameMenuController controller = (GameMenuController) fragment.controller;
                AsyncServiceCallbackForView callback = new AsyncServiceCallbackForView(
                    controller.callback, VillageFragment.class);
                // The callback is tied to VillageFragment, uses mode 3, and is told not to update
                // itself on the result; the destroy path repeats this setup.
                callback.setMode(3);
                callback.setUpdateCallbackOnResult(false);
                AsyncServiceFactory.getVillageAsyncService(callback).repairGreatTemple();
            } else {
                dialog.dismiss();
                fragment.showErrorCode(R.string.great_temple_dont_have_resources);
            }
            break;
        case 1:
            dialog.dismiss();
            GameMenuController controller = (GameMenuController) fragment.controller;
            AsyncServiceCallbackForView callback = new AsyncServiceCallbackForView(controller.callback, VillageFragment.class);
            callback.setMode(3);
            callback.setUpdateCallbackOnResult(false);
            AsyncServiceFactory.getVillageAsyncService(callback).destroyGreatTemple();
            break;
        }
    }
}
