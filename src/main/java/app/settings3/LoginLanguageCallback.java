/*
 * Turns a login-language service result into a LanguageFragment screen request carrying the
 * supplied bundle as arguments, and sends it to the view callback; the controller argument is
 * unused.
 */
package app.settings3;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.login.ui.LanguageFragment;

import org.pelrirel.android.v6.mvc.entity.login.language.LoginLanguageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class LoginLanguageCallback extends AbstractAsyncServiceCallback {

    /**
     * The caller's bundle is kept by reference and passed on as-is.
     */
    public final Bundle bundle;

    public LoginLanguageCallback(GdprController controller, ViewController.Callback viewControllerCallback, Bundle bundle) {
        super(viewControllerCallback);
        this.bundle = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // The cast throws ClassCastException unless the result is a LoginLanguageEntity.
            LoginLanguageEntity loginLanguageEntity = (LoginLanguageEntity) result;
            ScreenRequest request = new ScreenRequest<>(LanguageFragment.class, loginLanguageEntity, bundle);
            callback.onResult(request);
        }
    }
}
