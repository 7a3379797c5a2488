package app.spy;

import java.io.Serializable;

import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Hands the result to the owner's updateListener with null arguments instead of opening a screen.
 */
public class ParentForwardCallback extends AbstractAsyncServiceCallback {
    public final EspionageController owner;

    public ParentForwardCallback(EspionageController espionageController, ViewController.Callback callback) {
        super(callback);
        owner = espionageController;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        // There is no guard here, so owner.updateListener must be non-null when the result
        // arrives.
        owner.updateListener.onResult(entity, null);
    }
}
