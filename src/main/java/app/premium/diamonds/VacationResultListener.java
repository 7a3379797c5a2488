/*
 * Button handler for the vacation-mode dialog. For which value 111, it marks that the village
 * needs a reload and asks the premium service to activate vacation mode, with
 * VacationModActivateCallback getting the result. Value 112 dismisses the dialog, and any other
 * value does nothing.
 */
package app.premium.diamonds;

import android.os.Bundle;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.premium.PremiumAsyncService;

import premium.callback.VacationModActivateCallback;
import app.ui.dialog.ButtonDialog;

public class VacationResultListener implements ButtonDialog.ButtonListener {

    public final VacationModeFragment fragment;

    public VacationResultListener(VacationModeFragment f) {
        this.fragment = f;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle args, int which) {
        switch (which) {
            case 111:
                fragment.needsVillageReload = true;
                AsyncServiceFactory.createAsyncService(
                        PremiumAsyncService.class,
                        new VacationModActivateCallback(fragment.controller, fragment.controller.callback)
                ).activateVacantion();
                break;
            case 112:
                dialog.dismiss();
                break;
        }
    }

}
