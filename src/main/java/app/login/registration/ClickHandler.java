/*
 * Handles taps on the e-mail registration screen's buttons by reading and updating the state held
 * in RegistrationEmailFragment.
 */
package app.login.registration;

import android.view.View;

import net.drasato.pocketkingdom.R;

import l.a.a.a.r.a.register.flow.RegisterPresenter;
import app.ui.list.AbstractView;
import org.pelrirel.android.v6.mvc.entity.login.register.LoginRegistrationEmailEntity;

public class ClickHandler extends AbstractView<LoginRegistrationEmailEntity, RegisterPresenter>.ViewClickListener {
    public final RegistrationEmailFragment fragment;

    public ClickHandler(RegistrationEmailFragment host) {
        // ViewClickListener is an inner class of AbstractView, so its constructor must be bound to
        // an outer instance; the host fragment is that instance.
        host.super();
        this.fragment = host;
    }

    @Override
    public void handleClick(View v) {
        // The layout is locked before dispatching; only the default branch unlocks it again
        // straight away.
        fragment.disableLayout();
        switch (v.getId()) {
            case R.id.bNext:
                // The submitting flag stops a second tap from sending another request. Clearing
                // inputChanged lets refreshContent act on the reply, and registerPending tells it
                // to start registration if the address proves valid.
                if (!fragment.submitting) {
                    fragment.submitting = true;
                    String email = fragment.mailInput.getText().toString();
                    String user = fragment.username;
                    String pass = fragment.password;
                    fragment.controller.registerEmail(user, pass, email, false, null);
                    fragment.inputChanged = false;
                    fragment.registerPending = true;
                }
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
