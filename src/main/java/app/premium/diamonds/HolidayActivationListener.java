/*
 * Listens to the buttons of a dialog tied to a HolidayProtectionFragment. Button id 111 sends an
 * async activateHoliday request, and its reply goes to a HolidayProtectionCallback built from the
 * fragment's controller and callback. Id 112 dismisses the dialog. Any other id does nothing, and
 * after 111 the dialog stays open.
 */
package app.premium.diamonds;

import android.os.Bundle;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.premium.PremiumAsyncService;

import app.ui.dialog.ButtonDialog;
import premium.callback.HolidayProtectionCallback;
import premium.callback.PremiumModule;

public class HolidayActivationListener implements ButtonDialog.ButtonListener {
    public final HolidayProtectionFragment fragment;

    public HolidayActivationListener(HolidayProtectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle resultData, int clickedButtonId) {
        switch (clickedButtonId) {
            case 111: {
                PremiumModule controller = fragment.controller;
                AsyncServiceFactory.createAsyncService(PremiumAsyncService.class,
                        new HolidayProtectionCallback(
                                controller,
                                controller.callback
                        )
                ).activateHoliday();
                break;
            }
            case 112:
                dialog.dismiss();
                break;
        }
    }
}
