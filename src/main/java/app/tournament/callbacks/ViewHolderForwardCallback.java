/*
 * Forwards each service result to the alliance holder's update listener with no bundle, and does
 * nothing if no listener is set.
 */
package app.tournament.callbacks;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;

public class ViewHolderForwardCallback extends AsyncServiceCallbackForView {

    public final AllianceCallbackHolder holder;

    public ViewHolderForwardCallback(AllianceCallbackHolder holder, ViewController.Callback callback, Class ui) {
        super(callback,ui);
        this.holder = holder;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E serializable) {
        // If no listener is set, the result is dropped instead of throwing; null results are still
        // forwarded.
        if(holder.updateListener != null){
            holder.updateListener.onResult(serializable,null);
        }
    }
}
