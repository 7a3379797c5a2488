/*
 * Routes any Serializable service result, uncast, to the AllianceArmyTabs screen through the UI
 * callback, with no arguments bundle.
 */
package app.alliance.callbacks;

import java.io.Serializable;

import alliance.armydonations.AllianceArmyTabs;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController.Callback;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AllianceListCallback extends AbstractAsyncServiceCallback {


    public AllianceListCallback(AllianceMainScreen screen, Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // Because nothing is cast, any entity type, or null, is passed along here without an
            // exception.
            ScreenRequest request = new ScreenRequest<>(AllianceArmyTabs.class, result, null);
            callback.onResult(request);
        }
    }
}
