/*
 * Receives the result of a partner authentication and continues the login on the owning
 * LoginFragment. On success, login types 1 and 9 keep the user data on the fragment and sign in
 * through a login service created by the controller. Other types go through partnerLogin with the
 * referrer campaign, supported views and last realm. A cancel resets the fragment's loader, flags
 * and login preferences and redraws it. An error shows a dialog whose dismissal is handled by
 * VillageRetryDialogListener.
 */
package app.login.ui;

import android.util.Log;

import java.util.Map;

import net.drasato.pocketkingdom.R;

import app.animation.flash.AppUtils;
import app.auth.provider.AuthProvider;
import app.auth.util.SessionUtils;
import app.login.flow.LoginNavigator;
import app.ui.dialog.ButtonDialog;

import org.pelrirel.android.v6.authentication.data.UserData;
import org.pelrirel.android.v6.config.ReleaseConfigurations;

public class LoginCallback implements AuthProvider.UserAuthListener {
    public final LoginFragment target;
    public final int loginType;

    public LoginCallback(LoginFragment target, int loginType) {
        this.target = target;
        this.loginType = loginType;
    }

    @Override
    public void onSuccess(UserData data) {
        UserData userData = data;
        // Only types 1 and 9 store the user data on the fragment. Other types pass it straight to
        // partnerLogin.
        if (loginType == 1 || loginType == 9) {
            target.userData = userData;
        }
        int storeIndex = ReleaseConfigurations.defaultIndex;
        ReleaseConfigurations.Store store = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC;
        // Types 1 and 9 log in by user name through createLoginService with the "fcbk" tag. Every
        // other type passes the full UserData to partnerLogin.
        if (store.equals(store) && (loginType == 1 || loginType == 9)) {
            LoginNavigator controller = target.controller;
            Map supportedViews = target.supportedViews;
            String username = userData.getUsername();
            String campaignName = AppUtils.getReferrerCampaignName(target.getContext());
            int lastRealm = SessionUtils.getPlayerLastRealm();
            Log.d(LoginNavigator.class.getSimpleName(), "Campaign Name: " + campaignName);
            controller.createLoginService(supportedViews, lastRealm, "fcbk")
                    .googleSignIn(username, campaignName, "fcbk", null);
        } else {
            target.controller.partnerLogin(userData,
                    AppUtils.getReferrerCampaignName(target.getContext()), loginType,
                    target.supportedViews, SessionUtils.getPlayerLastRealm());
        }
    }

    @Override
    public void onCancel() {
        // Clearing errorShown lets LoginClickHandler accept taps again. firstRun is set before
        // refreshContent so the redraw sees it.
        target.detachLoader();
        target.enableLayout();
        target.errorShown = false;
        target.resetLoginPreferences();
        target.firstRun = true;
        target.refreshContent();
    }

    @Override
    public void onError(String message) {
        ButtonDialog errorDialog;
        // A null message falls back to the generic partner-account failure string. Otherwise the
        // provider's own text is shown.
        if (message == null) {
            errorDialog = AppUtils.newErrorResDialog(R.string.partner_account_login_failed_message);
        } else {
            errorDialog = AppUtils.newErrorDialog(message);
        }
        errorDialog.dismissListeners.add(new VillageRetryDialogListener(target));
        errorDialog.show(target.getCallbackFragmentManager(), "error_dialog");
    }
}
