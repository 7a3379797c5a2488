/*
 * Hands a service result to the send-spies action's update listener with a fresh Bundle that holds
 * the alliance id under the key "allianceId".
 */
package app.spy;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.ui.controller.ViewController;

public class SendSpiesAllianceIdCallback extends AbstractAsyncServiceCallback {
    public final SendSpiesAction host;
    public final int allianceId;

    public SendSpiesAllianceIdCallback(SendSpiesAction action, ViewController.Callback viewCallback, int allianceId) {
        super(viewCallback);
        host = action;
        this.allianceId = allianceId;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // This runs whether or not the inherited callback is set, and a new Bundle is made for
        // each result.
        Bundle args = new Bundle();
        args.putInt("allianceId", allianceId);
        host.updateListener.onResult(result, args);
    }
}
