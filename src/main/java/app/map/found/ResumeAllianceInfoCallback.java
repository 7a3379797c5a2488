/*
 * Receives the personal-missions answer started by LoaderMissionsCallback and asks the view
 * callback to open MissionsTabsFragment with it.
 */
package app.map.found;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.missions.details.MissionsTabsFragment;

import app.util.BundleFactory;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class ResumeAllianceInfoCallback extends AbstractAsyncServiceCallback {

    public ResumeAllianceInfoCallback(ColonyExitBase owner, ViewController.Callback callback) {
        super(callback);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // Nothing is cast here, so the result is passed on as type E. The hasAlliance extra is
            // set from PelriRelV6App.isDebugBuild.
            ScreenRequest<E> screenRequest = new ScreenRequest<>(MissionsTabsFragment.class, result,
                            BundleFactory.BundleFactory("hasAlliance", PelriRelV6App.isDebugBuild));
            callback.onResult(screenRequest);
        }
    }
}
