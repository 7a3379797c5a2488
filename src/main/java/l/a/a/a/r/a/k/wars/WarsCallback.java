/*
 * Delivers results the same way as WarResultCallback: each one becomes a WarsFragment
 * ScreenRequest without extras, sent to the controller callback only when one was given.
 */
package l.a.a.a.r.a.k.wars;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import alliance.wars.WarsFragment;

public class WarsCallback extends AbstractAsyncServiceCallback {

    public WarsCallback(WarsTabScreen warsTabScreen, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            ScreenRequest screenRequest = new ScreenRequest(WarsFragment.class, result, null);
            callback.onResult(screenRequest);
        }
    }
}
