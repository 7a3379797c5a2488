/*
 * Maps an end-realm service result onto a RealmOverFragment screen request that the view callback
 * receives.
 */
package app.settings3;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.login.ui.RealmOverFragment;

import org.pelrirel.android.v6.mvc.entity.login.EndRealmEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Opens RealmOverFragment with the end-realm result and no arguments; only the view callback is
 * kept.
 */
public class EndRealmCallback extends AbstractAsyncServiceCallback {

    public EndRealmCallback(GdprController controller, ViewController.Callback viewControllerCallback) {
        super(viewControllerCallback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // When the view callback is null, the result is dropped silently and no screen is
        // requested.
        if (callback != null) {
            // A result of any other type makes this cast throw ClassCastException before any
            // request is sent.
            EndRealmEntity endRealm = (EndRealmEntity) result;
            ScreenRequest request = new ScreenRequest<>(RealmOverFragment.class, endRealm, null);
            callback.onResult(request);
        }
    }
}
