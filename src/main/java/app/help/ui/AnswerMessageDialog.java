/*
 * A dialog with one free-text field whose contents are returned under "answer_message" when the
 * dialog's result is requested.
 */
package app.help.ui;

import android.os.Bundle;
import android.view.View;

import net.drasato.pocketkingdom.R;

import app.ui.dialog.ButtonDialog;
import org.pelrirel.android.v6.custom.view.EditTextCustomBackButton;

public class AnswerMessageDialog extends ButtonDialog {
    public EditTextCustomBackButton messageField;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        messageField = (EditTextCustomBackButton) view.findViewById(R.id.message_et);
        messageField.backButtonDisabled = true;
    }

    @Override
    public Bundle getResult() {
        Bundle bundle = new Bundle();
        bundle.putString("answer_message", messageField.getText().toString());
        return bundle;
    }
}
