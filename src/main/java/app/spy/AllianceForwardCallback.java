/*
 * Forwards a service result, with the bundle given at construction, to the owning
 * EspionageController's updateListener instead of building a screen request.
 */
package app.spy;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AllianceForwardCallback extends AbstractAsyncServiceCallback {
    public final Bundle args;
    public final EspionageController owner;

    public AllianceForwardCallback(EspionageController owner, ViewController.Callback callback, Bundle args) {
        super(callback);
        this.owner = owner;
        this.args = args;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            // The stored bundle is handed on as it is, and the result is dropped when callback is
            // null.
            owner.updateListener.onResult(entity, args);
        }
    }
}
