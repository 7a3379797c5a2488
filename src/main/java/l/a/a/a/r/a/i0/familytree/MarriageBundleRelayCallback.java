/*
 * Opens MarryFragment by wrapping a MarryEntity service result and the Bundle given at
 * construction in a ScreenRequest sent to the view callback.
 */
package l.a.a.a.r.a.i0.familytree;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.meldenor.relatives.MarryFragment;

import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.MarryEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class MarriageBundleRelayCallback extends AbstractAsyncServiceCallback {

    /**
     * Passed on unchanged as the request's arguments; nothing here adds keys.
     */
    public final Bundle arguments;

    public MarriageBundleRelayCallback(OffspringsController controller, ViewController.Callback callback,
                                       Bundle arguments) {
        super(callback);
        this.arguments = arguments;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            Serializable param = (MarryEntity) result;
            ScreenRequest screenRequest = new ScreenRequest(MarryFragment.class, param, arguments);
            callback.onResult(screenRequest);
        }
    }
}
