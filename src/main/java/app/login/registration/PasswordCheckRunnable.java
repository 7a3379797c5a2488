/*
 * Validates the password length locally, with no request: 6 to 20 characters inclusive turns the
 * info text green and sets passwordValid, anything else turns it red and clears it.
 */
package app.login.registration;

import net.drasato.pocketkingdom.R;

public class PasswordCheckRunnable implements Runnable {


    public final MergedRegistrationFragment fragment;

    public PasswordCheckRunnable(MergedRegistrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        String currentPassword = fragment.passwordField.getText().toString();

        if (currentPassword.length() < 6 || currentPassword.length() > 20) {
            fragment.passwordInfo.setTextColor(fragment.getResources().getColor(R.color.TextColorRed));
            fragment.passwordValid = false;
            fragment.registerButton.setEnabled(false);
        } else {
            fragment.passwordInfo.setTextColor(fragment.getResources().getColor(R.color.TextColorGreen));
            fragment.passwordValid = true;
            // Enables the button only if the other two flags are already true; a 5-character
            // password instead disables it outright.
            if (fragment.usernameValid && fragment.emailValid) {
                fragment.registerButton.setEnabled(true);
            }
        }
    }
}
