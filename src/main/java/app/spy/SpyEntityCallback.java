/*
 * Opens EspionageTabsFragment with whatever the service returns and a null arguments bundle, and
 * skips the request when callback is null. The entity is not cast, so any type is accepted.
 */
package app.spy;

import android.os.Bundle;

import java.io.Serializable;

import app.commandcenter.espionage.EspionageTabsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class SpyEntityCallback extends AbstractAsyncServiceCallback {
    public SpyEntityCallback(SpyBaseAction spyBaseAction, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            Bundle args = null;
            ScreenRequest request = new ScreenRequest<>(EspionageTabsFragment.class, entity, args);
            callback.onResult(request);
        }
    }
}
