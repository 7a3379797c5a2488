/*
 * Turns any service result into a ScreenRequest for CreateAllianceTabsFragment. It passes the
 * request to the callback kept by AsyncServiceCallbackForView, whose constructor also takes a view
 * class.
 */
package app.service.callback;

import java.io.Serializable;

import app.alliance.create2.CreateAllianceTabsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;

public class ServiceViewCallback extends AsyncServiceCallbackForView {
    public ServiceViewCallback(LanneTraControllerBase newsController, ViewController.Callback callback, Class viewClass) {
        super(callback, viewClass);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // callback is read without a check, so this class must be built with a non-null
        // ViewController.Callback.
        ScreenRequest screenRequest = new ScreenRequest<>(CreateAllianceTabsFragment.class, result, null);
        callback.onResult(screenRequest);
    }
}
