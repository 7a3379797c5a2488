/*
 * Hands every service result to the owning EspionageController's updateListener with null
 * arguments. There is no check on callback, so this runs even without a view callback.
 */
package app.spy;

import java.io.Serializable;

import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class SpyForwardCallback extends AbstractAsyncServiceCallback {
    public final EspionageController owner;

    public SpyForwardCallback(EspionageController owner, ViewController.Callback callback) {
        super(callback);
        this.owner = owner;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        owner.updateListener.onResult(entity, null);
    }
}
