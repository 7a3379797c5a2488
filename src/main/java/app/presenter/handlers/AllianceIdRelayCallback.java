/*
 * Relays a service result to the owner's update listener together with a new Bundle that holds the
 * alliance id under "allianceId"; no screen request is built.
 */
package app.presenter.handlers;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.ui.controller.ViewController;

public class AllianceIdRelayCallback extends AbstractAsyncServiceCallback {
    public AllianceIdRelayCallback(MessagesOwner owner, ViewController.Callback callback, int allianceId) {
        super(callback);
        this.owner = owner;
        this.allianceId = allianceId;
    }

    public final MessagesOwner owner;
    public final int allianceId;

    @Override
    public <E extends Serializable> void onServiceResult(E serializable) {
        // A fresh Bundle is made for each result, so listeners never share extras between calls,
        // and this runs even when callback is null.
        Bundle bundle = new Bundle();
        bundle.putInt("allianceId", allianceId);
        owner.updateListener.onResult(serializable, bundle);
    }
}
