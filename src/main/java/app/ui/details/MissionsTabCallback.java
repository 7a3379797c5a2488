/*
 * Turns a service result into a request for the missions tabs screen, opening on the tab chosen at
 * construction and marking the screen to close from the back button. Nothing happens when no view
 * callback is attached.
 */
package app.ui.details;

import android.os.Bundle;

import java.io.Serializable;

import app.missions.details.MissionsTabsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.util.BundleFactory;
import org.pelrirel.android.v6.mvc.entity.missions.details.MissionsPersonalEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class MissionsTabCallback extends AbstractAsyncServiceCallback {
    public final int selectedTab;
    public MissionsTabCallback(CaldeNorTransportController controller, ViewController.Callback callback, int selectedTab) {
        super(callback);
        this.selectedTab = selectedTab;
    }
    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // Only a MissionsPersonalEntity can report no alliance; any other result, null
            // included, counts as in an alliance, so a String result gives true.
            final boolean hasAlliance = result instanceof MissionsPersonalEntity ? ((MissionsPersonalEntity) result).isInAlliance() : true;
            final Bundle args = BundleFactory.create("hasAlliance", hasAlliance);
            args.putInt("arg_selected_tab", selectedTab);
            args.putBoolean("close_from_back_button", true);
            ScreenRequest request = new ScreenRequest<>(MissionsTabsFragment.class, result, args);
            callback.onResult(request);
        }
    }
}
