/*
 * Passes each service result, with a null bundle, to the updateListener of the EspionageController
 * given at construction. callback is never tested, so the forward happens even when it is null.
 */
package app.spy;

import java.io.Serializable;

import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class SpyForwardNoArgsCallback extends AbstractAsyncServiceCallback {
    public final EspionageController owner;

    public SpyForwardNoArgsCallback(EspionageController controller, ViewController.Callback callback) {
        super(callback);
        owner = controller;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        owner.updateListener.onResult(entity, null);
    }
}
