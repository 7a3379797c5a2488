package app.ui.toast;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

import org.pelrirel.android.v6.custom.view.CustomPasswordField;

/**
 * Switches the password field between plain and masked display as the checkbox toggles.
 */
public class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    public final CustomPasswordField passwordField;

    public PasswordVisibilityListener(CustomPasswordField passwordField) {
        this.passwordField = passwordField;
    }

    @Override
    public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        // If it is checked then show password else hide password
        if (isChecked) {
            // Only the display transformation changes; the text held by the field stays the same.
            passwordField.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            passwordField.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        // move cursor of password EditText to last to avoid cursor at initial position
        passwordField.passwordInput.setSelection(passwordField.passwordInput.getText().length());
    }
}
