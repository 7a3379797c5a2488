/*
 * Service callback that sends the view callback a request for MissionsTabsFragment holding the raw
 * result and the constructor's extras.
 */
package app.spy.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.missions.details.MissionsTabsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class TabBundleCallbackB extends AbstractAsyncServiceCallback {

    public final Bundle extras;

    public TabBundleCallbackB(MissionsParentScreen parent, ViewController.Callback callback, Bundle extras) {
        super(callback);
        this.extras = extras;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // Any result type is accepted as is; the request is built only when a view callback
            // exists.
            ScreenRequest request = new ScreenRequest<>(MissionsTabsFragment.class, result, extras);
            callback.onResult(request);
        }
    }
}
