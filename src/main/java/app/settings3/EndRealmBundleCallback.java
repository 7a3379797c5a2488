/*
 * Builds a RealmOverFragment screen request from an end-realm service result and hands it to the
 * view callback; the controller argument is accepted but not kept.
 */
package app.settings3;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.login.ui.RealmOverFragment;

import org.pelrirel.android.v6.mvc.entity.login.EndRealmEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Bundle-carrying variant of EndRealmCallback: the same RealmOverFragment request, but with the
 * given bundle as its arguments.
 */
public class EndRealmBundleCallback extends AbstractAsyncServiceCallback {

    /**
     * This bundle is held by reference, so changes the caller makes to it before the result
     * arrives show up in the request.
     */
    public final Bundle bundle;

    public EndRealmBundleCallback(GdprController controller, ViewController.Callback viewControllerCallback, Bundle bundle) {
        super(viewControllerCallback);
        this.bundle = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // The cast throws ClassCastException if the service delivers anything other than an
            // EndRealmEntity.
            EndRealmEntity endRealm = (EndRealmEntity) result;
            ScreenRequest request = new ScreenRequest<>(RealmOverFragment.class, endRealm, bundle);
            callback.onResult(request);
        }


    }
}
