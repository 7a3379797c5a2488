/*
 * Handles the terms dialog buttons. Only id 113 acts: it records that the terms were accepted,
 * then starts either a guest registration or the owner's sign-in flow, depending on the store
 * type.
 */
package app.login.ui;

import android.os.Bundle;

import java.util.Map;

import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.login.LoginAsyncService;
import app.auth.util.SessionUtils;
import app.animation.flash.AppUtils;
import app.login.flow.LoginNavigator;
import app.login.flow.LoginResultForwarder;
import app.ui.dialog.ButtonDialog;

public class TermsDialogResultListener implements ButtonDialog.ButtonListener {

    public final LoginFragment owner;

    public TermsDialogResultListener(LoginFragment owner){
        this.owner = owner;
    }
    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle params, int id) {
        if (id == 113) {

            // This preference makes TermsDialogDismissListener skip its reset when the dialog
            // closes afterwards.
            SessionUtils.putBooleanPref("terms_dialog_showed", true);
            int configId = ReleaseConfigurations.defaultIndex;
            ReleaseConfigurations.Store store = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC;
            boolean isCafeBazaar = store.equals(ReleaseConfigurations.Store.CAFE_BAZAAR) || store.equals(ReleaseConfigurations.Store.SAMSUNG) || store.equals(ReleaseConfigurations.Store.GAMGOS_CAFE_BAZAAR) || store.equals(ReleaseConfigurations.Store.GAMGOS_IRAN_APPS);
            // For the listed store types, a guest account is registered with the referrer campaign
            // name and the owner's supportedViews. The result goes through LoginResultForwarder to
            // the owner's controller and its callback.
            if (isCafeBazaar) {
                LoginNavigator controller = owner.controller;
                Map<String, Map<String, String>> supportedViews = owner.supportedViews;
                String referrer = AppUtils.getReferrerCampaignName(owner.getContext());
                AsyncServiceFactory.createAsyncService(LoginAsyncService.class, new LoginResultForwarder(controller, controller.callback)).guestRegister(referrer,supportedViews);
            } else {
                owner.googleSignIn();
            }
        }
    }
}
