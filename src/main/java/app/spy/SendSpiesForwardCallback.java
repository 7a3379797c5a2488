package app.spy;

import java.io.Serializable;

import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Forwards the result to the SendSpiesAction's updateListener with null arguments, only when a
 * view callback is attached.
 */
public class SendSpiesForwardCallback extends AbstractAsyncServiceCallback {

    public final SendSpiesAction owner;

    public SendSpiesForwardCallback(SendSpiesAction sendSpiesAction, ViewController.Callback callback) {
        super(callback);
        owner = sendSpiesAction;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            owner.updateListener.onResult(entity, null);
        }
    }
}
