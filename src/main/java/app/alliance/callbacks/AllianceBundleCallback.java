/*
 * Routes a service result to AllianceBossFragment and forwards a caller-supplied Bundle unchanged
 * as the screen's arguments.
 */
package app.alliance.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import alliance.boss.ui.AllianceBossFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController.Callback;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AllianceBundleCallback extends AbstractAsyncServiceCallback {

    /**
     * Set once at construction and attached to the request this instance sends; it is null if the
     * caller passes null.
     */
    public final Bundle arguments;

    public AllianceBundleCallback(AllianceMainScreen reqBody, Callback callback, Bundle bundle) {
        super(callback);
        arguments = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            ScreenRequest request = new ScreenRequest<>(AllianceBossFragment.class, result, arguments);
            callback.onResult(request);
        }
    }

}
