/*
 * Sends each service result to SolbeliaTabView without a cast or check, so any Serializable, null
 * included, reaches the screen. Nothing is sent while the inherited callback is null.
 */
package app.settings2;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.solbelia.view.SolbeliaTabView;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Opens SolbeliaTabView with the raw result and the arguments given at construction.
 */
public class BundleForwardCallback extends AbstractAsyncServiceCallback {
    public final Bundle arguments;

    public BundleForwardCallback(PushSettingsModule module, ViewController.Callback callback, Bundle arguments) {
        super(callback);
        // Stored as given and passed to every request this callback builds.
        this.arguments = arguments;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E data) {
        if (callback != null) {
            ScreenRequest request =
                    new ScreenRequest<>(SolbeliaTabView.class, data, arguments);
            callback.onResult(request);
        }
    }
}
