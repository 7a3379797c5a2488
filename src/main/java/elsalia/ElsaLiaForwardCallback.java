/*
 * Forwards every service result, unchanged and uninspected, to the owning fragment's
 * updateListener with null as the second argument, so this callback itself never builds a screen
 * request.
 */
package elsalia;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class ElsaLiaForwardCallback extends AbstractAsyncServiceCallback {

    public final ElsaLiaFragment owner;

    public ElsaLiaForwardCallback(ElsaLiaFragment fragment, ViewController.Callback callback) {
        super(callback);
        owner = fragment;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        owner.updateListener.onResult(result, null);
    }
}
