/*
 * Handles clicks on the password step's Next and Previous buttons for a
 * PasswordRegistrationFragment, reading and writing that fragment's public fields directly. Next
 * submits the typed text through the fragment's controller when it is long enough and no
 * submission is pending; Previous dismisses the view.
 */
package app.login.registration;

import android.view.View;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.login.register.LoginRegistrationPassEntity;

import l.a.a.a.r.a.register.flow.RegisterPresenter;
import app.ui.list.AbstractView;

public class ButtonListener extends AbstractView<LoginRegistrationPassEntity, RegisterPresenter>.ViewClickListener {
    public final PasswordRegistrationFragment fragment;

    public ButtonListener(PasswordRegistrationFragment fragmentIn){
        // ViewClickListener is an inner class of AbstractView, so the constructor has to bind it
        // to the fragment instance with a qualified super call.
        fragmentIn.super();
        fragment = fragmentIn;
    }

    @Override
    public void handleClick(View v) {
        // The layout is disabled before any branch runs. The default branch re-enables it at once,
        // and the error dialog re-enables it when dismissed.
        fragment.disableLayout();
        switch (v.getId()) {
            case R.id.bNext:
                String password = fragment.usernameInput.getText().toString();
                // The text is accepted at six or more characters and only if no submit is in
                // flight; "abcde" (5) opens the error dialog instead. Cancelling the pending
                // debounce check stops a second registerPassword call for the same text.
                if (password != null &&  password.length() >= 6 && !fragment.submitting) {
                    fragment.submitting = true;
                    fragment.handler.removeCallbacks(fragment.validateRunnable);
                    fragment.controller.registerPassword(fragment.username, password);
                } else {
                    fragment.showErrorDialog(fragment.passwordValidateLabel.getText().toString());
                }
                // These flags tell refreshContent to evaluate the controller's answer and, if it
                // is valid, move on to the email step.
                fragment.passwordMatchedFlag = false;
                fragment.passwordMatched = true;
                break;
            case R.id.bPrevious:
                fragment.dismissView();
                break;
            default:
                fragment.enableLayout();
                break;
        }
    }
}
