/*
 * Wraps every result in a TelviDexFragment request with arg_selected_tab 1, without inspecting or
 * casting it. Any result type therefore reaches the screen whenever a callback is set.
 */
package telvidex;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.commandcenter.telvidex2.TelviDexFragment;
import app.util.BundleFactory;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class TelviDexDetailsHoldingsCallback extends AbstractAsyncServiceCallback {


    public TelviDexDetailsHoldingsCallback(TelviDexDetailsFragment fragment, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if(callback!=null) {
            // Always opens tab 1, holdings in TelviDexTabbedFragment's order, whatever the result
            // holds. A null callback drops the result.
            Bundle args = BundleFactory.createIntBundle("arg_selected_tab", 1);
            // The raw result goes in unchanged as the request data, with the tab Bundle as its
            // arguments.
            ScreenRequest request = new ScreenRequest<>(TelviDexFragment.class, result, args);
            callback.onResult(request);
        }
    }
}
