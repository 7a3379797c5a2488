/*
 * Receives the outcome of a partner account sign-in for the new login screen. Success passes the
 * user data, referrer campaign name, view type and supported views to the controller's
 * partnerLogin, with -1 as the last argument. Failure shows an error dialog, and cancel clears the
 * busy flag and re-enables the layout.
 */
package app.login.ui;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.authentication.data.UserData;

import app.auth.provider.AuthProvider;
import app.animation.flash.AppUtils;
import app.ui.dialog.ButtonDialog;

public class PartnerLoginCallback implements AuthProvider.UserAuthListener {

    public final NewLoginFragment fragment;
    public final int viewType;

    public PartnerLoginCallback(NewLoginFragment newLoginFragment, int viewType) {
        this.fragment = newLoginFragment;
        this.viewType = viewType;
    }

    @Override
    public void onSuccess(UserData data) {
        UserData userData = data;

        fragment.controller.partnerLogin(userData, AppUtils.getReferrerCampaignName(fragment.getContext()), viewType, fragment.supportedViews, -1);
    }

    @Override
    public void onError(String errorMessage) {
        ButtonDialog dialog;
        // A null message falls back to the generic partner login failure text.
        if (errorMessage == null) {
            dialog = AppUtils.newErrorResDialog(R.string.partner_account_login_failed_message);
        } else {
            dialog = AppUtils.newErrorDialog(errorMessage);
        }
        dialog.dismissListeners.add(new app.ui.list.RecalcDismissListener(fragment));
        dialog.show(fragment.getCallbackFragmentManager(), "error_dialog");
    }

    @Override
    public void onCancel() {
        fragment.busy = false;
        fragment.enableLayout();
    }
}
