/*
 * Handles the build dialog's price button: when button id 113 is clicked, it fills the fragment's
 * shared params bundle with a label and flags for the next building level. It then asks the build
 * screen service for that level's prices. The service's result comes back through a
 * BundledCallback that carries the same bundle to the fragment's GameMenuController.
 */
package app.village.ui;

import android.os.Bundle;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.entity.build.BuildingInfoEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.build.BuildScreenAsyncService;

import app.callbacks.BundledCallback;
import app.callbacks.GameMenuController;
import app.ui.dialog.ButtonDialog;

public class BuildPricesDialogListener implements ButtonDialog.ButtonListener {

    public final BuildingInfoEntity building;
    public final VillageFragment fragment;

    public BuildPricesDialogListener(VillageFragment villageFragment, BuildingInfoEntity infoEntity) {
        this.fragment = villageFragment;
        this.building = infoEntity;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle extras, int buttonId) {
        // Any other button id falls through the switch and does nothing.
        switch (buttonId) {
        case 113:
            // Removes every listener held in dialog.dismissListeners before the prices request is
            // started.
            dialog.dismissListeners.clear();
            int target = building.getItemTypeId();
            int current = building.getLevel();
            // Prices are requested for the next level, so a building at level 3 asks for level 4.
            int level = current + 1;

            // The bundle is created only once and then kept on the fragment, so keys written by
            // earlier calls stay in it.
            if (fragment.params == null) {
                fragment.params = new Bundle();
            }

            String priceLabel = fragment.getStringRes(R.string.build_screen_dialog_price_affected_architecture);
            if (building.isScience()) {
                priceLabel = fragment.getStringRes(R.string.build_screen_dialog_price_affected_university);
            }
            fragment.params.putString("is_science", priceLabel);
            fragment.params.putBoolean("has_capacity", false);
            int entityType = PelriRelV6App.currentEntityType;
            boolean isAlliance = entityType == 22 || entityType == 21;
            fragment.params.putBoolean("is_alliance", isAlliance);
            GameMenuController controller = (GameMenuController) fragment.controller;
            BuildScreenAsyncService service = AsyncServiceFactory
                    .createAsyncService(BuildScreenAsyncService.class, new BundledCallback(controller, controller.callback, fragment.params));
            service.loadPricesDialog(level, target, building.isScience());
        }
    }
}
