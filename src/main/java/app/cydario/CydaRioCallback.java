/*
 * Forwards each async service result to the host's update listener, with null as the second
 * argument; the host and its updateListener must be set before a result arrives.
 */
package app.cydario;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class CydaRioCallback extends AbstractAsyncServiceCallback {

    public final CydaRioHost host;

    public CydaRioCallback(CydaRioHost host, ViewController.Callback callback) {
        super(callback);
        this.host = host;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        host.updateListener.onResult(entity, null);
    }
}
