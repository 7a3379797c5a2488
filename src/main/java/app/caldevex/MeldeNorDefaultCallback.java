/*
 * Hands any service result to MarriagesPagerFragment with no arguments and does nothing without a
 * callback.
 */
package app.caldevex;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import marriages.MarriagesPagerFragment;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class MeldeNorDefaultCallback extends AbstractAsyncServiceCallback {
    public MeldeNorDefaultCallback(MeldeNorScreen screen, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            // No cast is made, so any Serializable, including null, reaches the fragment
            // unchanged.
            ScreenRequest request = new ScreenRequest<>(MarriagesPagerFragment.class, entity, null);
            callback.onResult(request);
        }
    }
}
