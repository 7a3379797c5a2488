/*
 * Reads the fragment's email field when run and, unless the trimmed text is empty, starts an
 * asynchronous email check via RegisterUserAsyncService with a RegisterStateForwardCallback built
 * from the fragment's controller.
 */
package app.login.registration;

import android.text.TextUtils;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.login.register.RegisterUserAsyncService;

import l.a.a.a.r.a.register.flow.RegisterStateForwardCallback;

public class EmailCheckRunnable implements Runnable {


    public final MergedRegistrationFragment fragment;

    public EmailCheckRunnable(MergedRegistrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        String email = fragment.emailField.getText().toString();

        // Whitespace-only input such as "   " trims to empty, so no request is sent and emailValid
        // keeps its previous value.
        if (!TextUtils.isEmpty(email.trim())) {
            AsyncServiceFactory.createAsyncService(RegisterUserAsyncService.class,
                    new RegisterStateForwardCallback(fragment.controller, fragment.controller.callback)).loadEmal(email, false);
        }
    }
}
