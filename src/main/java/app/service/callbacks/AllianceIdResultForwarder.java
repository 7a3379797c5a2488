/*
 * Hands an async service result straight to the owner's update listener, attaching the alliance ID
 * the request was made for.
 */
package app.service.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AllianceIdResultForwarder extends AbstractAsyncServiceCallback {

    public final OwnedForwarderBase owner;
    public final int allianceId;

    public AllianceIdResultForwarder(OwnedForwarderBase owner, ViewController.Callback callback, int allianceId) {
        super(callback);
        this.owner = owner;
        this.allianceId = allianceId;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        Bundle args = new Bundle();
        // Listeners must read this under the key "allianceId", which differs from the
        // "alliance_id" key the alliance-members callbacks use.
        args.putInt("allianceId", allianceId);
        owner.updateListener.onResult(result, args);
    }
}
