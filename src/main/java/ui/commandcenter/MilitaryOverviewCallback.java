/*
 * Opens EspionageTabsFragment with the service result as its data, in a ScreenRequest with no
 * arguments bundle.
 */
package ui.commandcenter;

import java.io.Serializable;

import app.commandcenter.espionage.EspionageTabsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class MilitaryOverviewCallback extends AbstractAsyncServiceCallback {

    public MilitaryOverviewCallback(CommandCenterBaseController controller, ViewController.Callback viewControllerCallback) {
        super(viewControllerCallback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E serializable) {
        if (callback != null) {
            // The result is passed uncast, so any Serializable reaches the screen. A null view
            // callback drops it.
            ScreenRequest screenRequest = new ScreenRequest<>(EspionageTabsFragment.class, serializable, null);
            callback.onResult(screenRequest);

        }
    }
}
