/*
 * Turns a finished service call into a ScreenRequest for SolbeliaTabView and passes it to the
 * superclass's callback, doing nothing when no callback is set.
 */
package l.a.a.a.r.a.callbacks.solbelia;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.solbelia.view.SolbeliaTabView;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Sends any result on to SolbeliaTabView without a cast and without arguments.
 */
public class SolbeliaAltCallback extends AbstractAsyncServiceCallback {

    public SolbeliaAltCallback(SolbeliaAltBase base, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // Any Serializable result, including null, goes into the request unchanged.
            ScreenRequest screenRequest = new ScreenRequest(SolbeliaTabView.class, result, null);
            callback.onResult(screenRequest);
        }
    }
}
