/*
 * Handles the operator picker. It reads the order field of the PickerDialogValue stored under
 * "result", then sends it with the SIM country code in an async sendOperator request. The reply
 * goes to an ActelStatusCallback built from the fragment's controller. The clicked button id is
 * not checked, so every button of the dialog sends the choice.
 */
package app.premium.diamonds;

import android.os.Bundle;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;

import app.ui.dialog.ButtonDialog;
import app.ui.helpers.DeviceInfo;
import premium.callback.ActelStatusCallback;
import premium.callback.PremiumActelService;

public class OperatorPickListener implements ButtonDialog.ButtonListener {
    public final PremiumBuyDiamondsFragment fragment;

    public OperatorPickListener(PremiumBuyDiamondsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle resultData, int clickedButtonId) {
        int id = ((PickerDialogValue) resultData.getParcelable("result")).order;
        PremiumActelService controller = fragment.controller;
        String countryCode = DeviceInfo.getSimCountryCode(PelriRelV6App.instance);
        AsyncServiceFactory.createAsyncService(PremiumMainAsyncService.class,
                new ActelStatusCallback(controller, controller.callback)).sendOperator(countryCode, id);
    }
}
