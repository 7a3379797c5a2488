/*
 * Forwards each service result to the list holder's update listener with no bundle, and does
 * nothing if no listener is set.
 */
package app.tournament.callbacks;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;

public class ViewForwardCallback extends AsyncServiceCallbackForView {
    public final ListCallbackHolder holder;

    public ViewForwardCallback(ListCallbackHolder holder, ViewController.Callback callback, Class ui) {
        // The view callback and UI class go to AsyncServiceCallbackForView; this override does not
        // use them itself.
        super(callback,ui);
        this.holder = holder;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E serializable) {
        if(holder.updateListener != null){
            holder.updateListener.onResult(serializable,null);
        }
    }
}
