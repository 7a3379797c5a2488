/*
 * Hands a service result to the parent controller's updateListener with a null second argument,
 * instead of building a screen request.
 */
package app.throne.hall.rallenex;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class PelveTorForwardCallback extends AbstractAsyncServiceCallback {
    /**
     * Kept so that results can reach updateListener. A null parent fails only when a result
     * arrives while the callback is non-null.
     */
    public final RalleNexController parent;

    public PelveTorForwardCallback(RalleNexController parent, ViewController.Callback callback) {
        super(callback);
        this.parent = parent;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // The view callback only decides whether delivery happens: if it is null the result is
        // dropped, and it is never itself called.
        if (callback != null) {
            parent.updateListener.onResult(result,null);

        }
    }


}
