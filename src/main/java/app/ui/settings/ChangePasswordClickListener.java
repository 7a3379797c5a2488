/*
 * Checks the three password fields of ChangePasswordFragment when its button is tapped, and sends
 * the change to the server only if every check passes. On success the new password is parked in
 * the fragment's pendingPassword, so refreshContent can store it once the server replies. A failed
 * check shows an error and leaves pendingPassword null.
 */
package app.ui.settings;

import android.view.View;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.settings.ChangePasswordEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.settings.ChangePasswordAsyncService;

import app.auth.util.SessionUtils;
import app.settings2.ChangePasswordCallback;
import app.settings2.SettingsPageModule;
import app.ui.list.AbstractView;

public class ChangePasswordClickListener extends AbstractView<ChangePasswordEntity, SettingsPageModule>.ViewClickListener {
    public final ChangePasswordFragment passwordFragment;

    public ChangePasswordClickListener(ChangePasswordFragment passwordFragment) {
        // ViewClickListener is an inner class of AbstractView, so its constructor needs the
        // fragment as the enclosing instance.
        passwordFragment.super();
        this.passwordFragment = passwordFragment;
    }

    @Override
    public void handleClick(View v) {
        final String currentPassword = passwordFragment.currentPasswordField.getText().toString();
        final String newPassword = passwordFragment.newPasswordField.getText().toString();
        // Cleared up front so that a value left from an earlier attempt is never saved when this
        // attempt fails its checks.
        passwordFragment.pendingPassword = null;
        String enteredCurrent = passwordFragment.currentPasswordField.getText().toString();
        String enteredNew = passwordFragment.newPasswordField.getText().toString();
        String enteredConfirmation = passwordFragment.confirmPasswordField.getText().toString();
        // 0: valid, 1: same as current, 2: confirmation mismatch, 3: bad length, 4: wrong current password
        int errorCode;
        // The checks run in order and only the first failure is reported. For example, a wrong
        // current password gives 4 even when the new fields also differ. The current password is
        // compared with the locally stored preference, not with the server.
        if (!enteredCurrent.equals(SessionUtils.getPrefString("password", ""))) {
            errorCode = 4;
        } else if (enteredCurrent.equals(enteredNew)) {
            errorCode = 1;
        } else if (!enteredNew.equals(enteredConfirmation)) {
            errorCode = 2;
        } else if (enteredNew.length() >= 6 && enteredNew.length() <= 20) {
            errorCode = 0;
        } else {
            errorCode = 3;
        }
        switch (errorCode) {
            case 1:
                passwordFragment.showErrorCode(R.string.change_password_error_curr_pass_same_as_new_pass);
                break;
            case 2:
                passwordFragment.showErrorCode(R.string.change_password_error_new_and_confirm_pass_dont_match);
                break;
            case 3:
                passwordFragment.showErrorCode(R.string.change_password_error_new_pass_length);
                break;
            case 4:
                passwordFragment.showErrorCode(R.string.change_password_error_curr_pass_incorrect);
                break;
            case 0:
                // Set before the request is sent, so that the reply handled in refreshContent
                // finds the value.
                passwordFragment.pendingPassword = newPassword;
                ChangePasswordAsyncService changePasswordService = AsyncServiceFactory.createAsyncService(
                        ChangePasswordAsyncService.class, new ChangePasswordCallback(passwordFragment.controller,
                                passwordFragment.controller.callback));
                changePasswordService.changePassword(currentPassword, newPassword);
                // The fields are cleared only after their text was copied into locals, so the
                // request still carries what the user entered.
                passwordFragment.currentPasswordField.setText("");
                passwordFragment.newPasswordField.setText("");
                passwordFragment.confirmPasswordField.setText("");
                passwordFragment.currentPasswordField.clearFocus();
                passwordFragment.newPasswordField.clearFocus();
                passwordFragment.confirmPasswordField.clearFocus();
                break;
        }
    }
}
