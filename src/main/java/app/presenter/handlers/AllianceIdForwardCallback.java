/*
 * Passes a service result to the owning ServiceHandler's update listener, tagged with the alliance
 * id it was built for, instead of asking the view to open a screen.
 */
package app.presenter.handlers;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.ui.controller.ViewController;

public class AllianceIdForwardCallback extends AbstractAsyncServiceCallback {

    public final ServiceHandler parent;
    public final int allianceId;

    public AllianceIdForwardCallback(ServiceHandler serviceHandler, ViewController.Callback callback, int allianceId) {
        super(callback);
        parent = serviceHandler;
        this.allianceId = allianceId;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        Bundle bundle = new Bundle();
        bundle.putInt("allianceId", allianceId);
        // The view callback is not consulted here, so parent.updateListener must be non-null when
        // the result arrives.
        parent.updateListener.onResult(result, bundle);
    }
}
