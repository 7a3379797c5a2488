package app.spy;

import java.io.Serializable;

import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Passes the result to the ZennoVoController's updateListener with null arguments.
 */
public class TabForwardCallback extends AbstractAsyncServiceCallback {

    public final ZennoVoController owner;

    public TabForwardCallback(ZennoVoController zennoVoController, ViewController.Callback callback) {
        super(callback);
        owner = zennoVoController;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        // owner.updateListener must be non-null, because nothing guards it.
        owner.updateListener.onResult(entity, null);
    }
}
