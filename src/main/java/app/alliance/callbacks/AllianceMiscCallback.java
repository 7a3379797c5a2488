/*
 * Passes any service result, without casting, to WarsFragment via the UI callback as a screen
 * request with no arguments bundle.
 */
package app.alliance.callbacks;

import java.io.Serializable;

import alliance.wars.WarsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController.Callback;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AllianceMiscCallback  extends AbstractAsyncServiceCallback {
    public AllianceMiscCallback(AllianceMainScreen screen, Callback callback) {
        super(callback);
    }


    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // Null results are forwarded too, since nothing here inspects the entity.
            ScreenRequest request = new ScreenRequest<>(WarsFragment.class, result, null);
            callback.onResult(request);
        }
    }
}
