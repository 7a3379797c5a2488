/*
 * Opens BlackMarketHostFragment with the service result as its data, sending the screen request to
 * the callback given at construction.
 */
package app.tabs;

import java.io.Serializable;

import app.blackmarket.ui.BlackMarketHostFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.util.BundleFactory;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class TabSelectCallback extends AbstractAsyncServiceCallback {
    public TabSelectCallback(
            CommandCenterController controller, ViewController.Callback callback) {
        super(callback);
    }

    @Override public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // The extras always come from BundleFactory.intBundle with key arg_selected_tab and
            // value 5, whatever the result holds.
            ScreenRequest request = new ScreenRequest<>(
                    BlackMarketHostFragment.class, result,
                    BundleFactory.intBundle("arg_selected_tab", 5));
            callback.onResult(request);
        }
    }
}
