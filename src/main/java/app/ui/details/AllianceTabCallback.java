/*
 * Turns a finished service result into a request to open the missions tabs screen on its first
 * tab, with the alliance flag taken from the application's debug-build setting rather than from
 * the result.
 */
package app.ui.details;

import android.os.Bundle;

import java.io.Serializable;

import app.missions.details.MissionsTabsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AllianceTabCallback extends AbstractAsyncServiceCallback {
    public AllianceTabCallback(MissionsDetailsController parent, ViewController.Callback callback) {
        super(callback);
    }
    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // A null callback means no view is waiting, so the result is dropped.
        if (callback != null) {
            boolean hasAlliance = PelriRelV6App.isDebugBuild;
            Bundle args = new Bundle();
            args.putBoolean("hasAlliance", hasAlliance);
            // Tab index 0 opens the first tab.
            args.putInt("arg_selected_tab", 0);
            ScreenRequest request = new ScreenRequest<>(MissionsTabsFragment.class, result, args);
            callback.onResult(request);
        }
    }
}
