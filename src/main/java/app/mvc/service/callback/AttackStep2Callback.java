/*
 * Passes a service result straight to the updateListener of a ResourceDepotsLoader, with null as
 * the second argument, instead of building a ScreenRequest.
 */
package app.mvc.service.callback;

import java.io.Serializable;

import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AttackStep2Callback extends AbstractAsyncServiceCallback{
    public final ResourceDepotsLoader presenter;
    public AttackStep2Callback(ResourceDepotsLoader presenter,ViewController.Callback callback) {
        super(callback);
        this.presenter = presenter;
    }

    @Override
    public  <E extends Serializable> void onServiceResult(E result) {
        // The callback and the listener must both be non-null or the result is dropped; presenter
        // must be non-null.
        if (callback != null && presenter.updateListener != null) {
            presenter.updateListener.onResult(result, null);
        }
    }
}
