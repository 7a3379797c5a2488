/*
 * When the dialog button with id 111 is pressed, loads the forty-eight-hours income and routes the
 * result through the game menu controller's callback to FortyEightHoursIncomeFragment.
 */
package app.village.ui;

import android.os.Bundle;

import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.premium.PreniumIncomeAsyncService;

import app.callbacks.GameMenuController;
import app.premium.diamonds.FortyEightHoursIncomeFragment;
import app.ui.dialog.ButtonDialog;

public class PremiumIncomeListener implements ButtonDialog.ButtonListener {
    public final VillageFragment host;

    public PremiumIncomeListener(VillageFragment controller) {
        host = controller;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle buttonArgs, int buttonId) {
        // Every other button id is ignored.
        if (buttonId == 111) {
            Class<?> callbackClass = FortyEightHoursIncomeFragment.class;

            // host.controller must be a GameMenuController, or the cast throws. A null controller
            // throws NullPointerException when the callback field is read.
            AsyncServiceFactory.createAsyncService(PreniumIncomeAsyncService.class, new AsyncServiceCallbackForView(((GameMenuController) host.controller).callback, callbackClass)).loadForthyEightHoursIncome();
        }
    }
}
