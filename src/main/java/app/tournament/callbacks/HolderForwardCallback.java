/*
 * Passes the raw service result straight to the holder's update listener with no bundle, without
 * using the view callback.
 */
package app.tournament.callbacks;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class HolderForwardCallback extends AbstractAsyncServiceCallback {

    public final AllianceCallbackHolder holder;

    public HolderForwardCallback(AllianceCallbackHolder holder, ViewController.Callback callback) {
        super(callback);
        this.holder = holder;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E serializable) {

        // Requires holder.updateListener to be set; null results are forwarded as they are.
        holder.updateListener.onResult(serializable,null);

    }
}
