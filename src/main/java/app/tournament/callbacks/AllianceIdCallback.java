/*
 * Forwards a service result to the holder's update listener, together with a bundle that holds the
 * alliance id under the key allianceId.
 */
package app.tournament.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AllianceIdCallback extends AbstractAsyncServiceCallback {

    public final AllianceCallbackHolder holder;
    public final int allianceId;

    public AllianceIdCallback(AllianceCallbackHolder holder, ViewController.Callback callback, int id) {
        super(callback);
        this.holder = holder;
        this.allianceId = id;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E serializable) {
        Bundle bundle = new Bundle();
        bundle.putInt("allianceId",allianceId);
        // The holder's listener must be set before the result arrives, because there is no null
        // check here; the result itself is passed on unchecked.
        holder.updateListener.onResult(serializable,bundle);
    }
}
