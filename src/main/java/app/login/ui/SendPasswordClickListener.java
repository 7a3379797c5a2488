/*
 * Send button handler for the forgot-password screen. It checks the typed email and either shows
 * an invalid-email dialog or starts a LoginForgotPasswordAsyncService request, whose
 * ForgotPasswordCallback reports to the fragment's controller.
 */
package app.login.ui;

import android.view.View;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.login.LoginForgotPasswordEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.login.LoginForgotPasswordAsyncService;

import app.animation.flash.AppUtils;
import app.ui.dialog.ButtonDialog;
import app.login.flow.ForgotPasswordCallback;
import app.login.flow.ForgotPasswordNavigator;
import app.ui.list.AbstractView;
import app.ui.helpers.EmailValidator;

public class SendPasswordClickListener extends AbstractView<LoginForgotPasswordEntity, ForgotPasswordNavigator>.ViewClickListener {
    public final ForgotPasswordFragment fragment;

    public SendPasswordClickListener(ForgotPasswordFragment forgotFragment) {
        forgotFragment.super();
        fragment = forgotFragment;

    }

    @Override
    public void handleClick(View v) {
        String email = fragment.emailField.getText().toString();
        // Empty text and any address EmailValidator rejects both open the dialog, and the return
        // keeps the request from being sent.
        if (email == null || email.equals("") || !EmailValidator.isValidEmail(email)) {
            ButtonDialog dialog = AppUtils.newErrorResDialog(R.string.login_user_email_invalid);
            // Dismissing the dialog calls detachLoader on the fragment through
            // InvalidEmailDismissListener.
            dialog.dismissListeners.add(new InvalidEmailDismissListener(fragment));
            dialog.show(fragment.getCallbackFragmentManager(), "INVALID_EMAIL_DIALOG");
            return;
        }
        LoginForgotPasswordAsyncService requestService = AsyncServiceFactory.createAsyncService(LoginForgotPasswordAsyncService.class, new ForgotPasswordCallback(fragment.controller, fragment.controller.callback));
        requestService.sendEmail(email);
    }
}
