/*
 * Opens BlackMarketHostFragment with the raw service result, passed uncast, plus an arguments
 * bundle that selects a tab and a sub-tab.
 */
package ui.commandcenter;

import java.io.Serializable;

import app.blackmarket.ui.BlackMarketHostFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.util.BundleFactory;

public class ArmyTabCallback extends AbstractAsyncServiceCallback {

    public ArmyTabCallback(CommandCenterBaseController controller, ViewController.Callback viewControllerCallback) {
        super(viewControllerCallback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E serializable) {
        if (callback != null) {
            // The bundle carries arg_selected_tab set to 3 and subtab_open set to 2. Nothing is
            // sent when the view callback is null.
            ScreenRequest screenRequest = new ScreenRequest<>(BlackMarketHostFragment.class, serializable,
                    BundleFactory.createBundle(
                            "arg_selected_tab", 3,
                            "subtab_open", 2));
            callback.onResult(screenRequest);
        }
    }
}
