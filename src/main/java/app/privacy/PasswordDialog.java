/*
 * A button dialog whose view holds one text field. getResult returns a Bundle that carries the
 * entered text under "result_password" only when the text has some non-whitespace content.
 * Otherwise it returns an empty Bundle, including when the view has not been inflated yet.
 */
package app.privacy;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import net.drasato.pocketkingdom.R;

import app.ui.dialog.ButtonDialog;

/**
 * Simple dialog displays a password input form
 */
public class PasswordDialog extends ButtonDialog {
    public EditText passwordInput;

    @Override
    public void onViewInflated(View convertView) {
        passwordInput = convertView.findViewById(R.id.edit_text);
    }

    @Override
    public Bundle getResult() {
        Bundle result = new Bundle();
        // The trim is used only to reject blank input; the stored password is the untrimmed text.
        if (passwordInput != null && passwordInput.getText() != null && !passwordInput.getText().toString().trim().equals("")) {
            result.putString("result_password", passwordInput.getText().toString());
        }
        return result;
    }

    /**
     * An empty marker type. PasswordResultListener casts every instance it receives to
     * PasswordDialogCallback.
     */
    public interface Callback {
    }

}
