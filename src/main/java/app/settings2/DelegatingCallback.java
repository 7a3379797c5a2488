/*
 * Hands a service result, together with the argument bundle stored at construction, to the
 * SettingsModule's update listener instead of opening a screen. The inherited view callback is not
 * used.
 */
package app.settings2;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class DelegatingCallback extends AbstractAsyncServiceCallback {
    public final SettingsModule module;
    public final Bundle arguments;

    public DelegatingCallback(SettingsModule module, Bundle arguments, ViewController.Callback callback) {
        super(callback);
        this.module = module;
        this.arguments = arguments;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E data) {
        // The listener is read when the result arrives, so a listener set after construction is
        // still used. While the listener is null, the result is dropped.
        HoldingsController.HoldingListener listener = module.updateListener;
        if (listener != null) {
            listener.onResult(data, arguments);
        }
    }
}
