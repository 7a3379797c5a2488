/*
 * Dialog that collects an email address and exposes it through getResult only after it passes
 * EmailValidator. Every edit clears the stored address and disables the positive button. A
 * debounced runnable then validates the text, stores it under "entered_mail" and colors the
 * validation message green or red. onCreateView must run before validation can fire, since it
 * creates validateRunnable and looks up the views that the runnable touches.
 */
package app.login.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import app.ui.dialog.ButtonDialog;
import app.ui.helpers.EmailValidator;

public class EmailInputDialog extends ButtonDialog {

    public EditText emailInput;
    /**
     * Holds the result; it contains "entered_mail" only while the current text has passed
     * validation.
     */
    public Bundle resultArgs = new Bundle();
    public Handler handler = new Handler();
    public String initialText;
    public TextView validationMessage;
    public Runnable validateRunnable;
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Validation runs once typing has paused
            if (handler != null) {
                // Dropped at once, so getResult never returns an address that no longer matches
                // the text.
                resultArgs.remove("entered_mail");
                if (positiveButton != null)
                    positiveButton.setEnabled(false);
                // Removing the pending run before reposting restarts the window. If "a", "b" and
                // "c" are typed quickly, only one validation runs, 1500 ms after the last key.
                handler.removeCallbacks(validateRunnable);
                handler.postDelayed(validateRunnable, 1500);
            }
        }
    };

    /**
     * Writes the layout key into the caller's bundle. handler and resultArgs are also created
     * when the system recreates the dialog.
     */
    public static EmailInputDialog newInstance(Bundle args, String initialText) {
        EmailInputDialog dialog = new EmailInputDialog();
        args.putInt("layout_r_id_scrollable", R.layout.email_input_dialog);
        dialog.setArguments(args);
        dialog.resultArgs = new Bundle();
        dialog.handler = new Handler();
        dialog.initialText = initialText;
        return dialog;
    }

    /**
     * Fills the two labels from the argument keys, wires the watcher, builds validateRunnable and
     * starts with the positive button disabled. A missing "additional_txt_size_sp" key reads as 0
     * for the note's text size.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View content = super.onCreateView(inflater, container, savedInstanceState);

        final Bundle args = getArguments();

        TextView infoLabel = (TextView) content.findViewById(R.id.email_info);
        infoLabel.setText(args.getString("info_txt_key"));
        TextView additionalTextLabel = (TextView) content.findViewById(R.id.email_note);
        additionalTextLabel.setText(args.getString("additional_txt_key"));
        additionalTextLabel.setTextSize(args.getInt("additional_txt_size_sp"));
        emailInput = (EditText) content.findViewById(R.id.email_input);
        emailInput.addTextChangedListener(textWatcher);
        emailInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        validateRunnable = new Runnable() {
            @Override
            public void run() {
                String email = emailInput.getText().toString();
                // A valid address is stored as the result. Invalid input stores none; the watcher
                // already dropped the earlier address.
                if (EmailValidator.isValidEmail(email)) {
                    resultArgs.putString("entered_mail", email);
                    // Views are touched only while the dialog is attached and shown, because the
                    // delayed run can arrive after the dialog is gone. The stored result is
                    // updated either way.
                    if (isAdded() && isVisible()) {
                        validationMessage.setTextColor(getResources().getColor(R.color.TextColorGreen));
                        positiveButton.setEnabled(true);
                    }
                } else {
                    if (isAdded() && isVisible()) {
                        validationMessage.setTextColor(getResources().getColor(R.color.TextColorRed));
                        positiveButton.setEnabled(false);
                    }
                }
            }
        };
        // Setting initialText goes through the watcher added above, so a prefilled address is
        // validated after the usual delay rather than accepted at once.
        if (initialText != null)
            emailInput.setText(initialText);

        validationMessage = (TextView) content.findViewById(R.id.email_validation_msg);
        // Starts disabled; only a passing validation run enables it.
        positiveButton.setEnabled(false);
        return content;
    }

    /**
     * Returns the live bundle, which stays empty until a validation run succeeds.
     */
    @Override
    public Bundle getResult() {
        return resultArgs;
    }
}
