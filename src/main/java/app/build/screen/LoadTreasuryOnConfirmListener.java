/*
 * Handles button 111 of a diamonds dialog on a build screen; other buttons do nothing. For
 * ordinary screens it opens diamond purchase through the controller. For building category 8, or
 * when the current entity type is special, it loads the alliance diamonds treasury service with a
 * DiamondTreasuryCallback instead.
 */
package app.build.screen;

import android.os.Bundle;

import app.build.callbacks.DiamondTreasuryCallback;
import app.ui.dialog.ButtonDialog;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.treasury.diamonds.AllianceDiamondsTreasuryActionsService;

public class LoadTreasuryOnConfirmListener implements ButtonDialog.ButtonListener {

    public final BuildScreen fragment;

    public LoadTreasuryOnConfirmListener(BuildScreen fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle args, int buttonId) {
        if (buttonId == 111) {
            if (fragment.getBuildingCategory() != 8 &&
                    !PelriRelV6App.isSpecialEntityType(PelriRelV6App.currentEntityType)) {
                fragment.controller.loadBuyDiamonds();
            } else {
                AsyncServiceFactory.createAsyncService(AllianceDiamondsTreasuryActionsService.class,
                        new DiamondTreasuryCallback(fragment.controller, fragment.controller.callback)).load();
            }
        }
    }
}
