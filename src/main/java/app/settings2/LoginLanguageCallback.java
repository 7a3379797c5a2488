/*
 * Wraps the result of the login-language service call in a ScreenRequest for LanguageFragment,
 * along with the Bundle given at construction, and passes it to the callback held by the
 * superclass.
 */
package app.settings2;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.login.ui.LanguageFragment;

import org.pelrirel.android.v6.mvc.entity.login.language.LoginLanguageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class LoginLanguageCallback extends AbstractAsyncServiceCallback {
    public final Bundle arguments;

    public LoginLanguageCallback(ViewController presenter, ViewController.Callback callback,
                             Bundle arguments) {
        super(callback);
        this.arguments = arguments;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // A null result passes the cast, but a result of any other type throws
            // ClassCastException.
            ScreenRequest screenRequest = new ScreenRequest(LanguageFragment.class, (LoginLanguageEntity) result, arguments);
            callback.onResult(screenRequest);
        }
    }
}
