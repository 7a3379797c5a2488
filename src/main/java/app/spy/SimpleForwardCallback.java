package app.spy;

import java.io.Serializable;

import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Passes the result to the ZennoVoAction's updateListener with null arguments.
 */
public class SimpleForwardCallback extends AbstractAsyncServiceCallback {

    public final ZennoVoAction owner;

    public SimpleForwardCallback(ZennoVoAction zennoVoAction, ViewController.Callback callback) {
        super(callback);
        owner = zennoVoAction;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        // owner.updateListener must be non-null, because nothing guards it.
        owner.updateListener.onResult(entity, null);
    }
}
