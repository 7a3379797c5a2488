/*
 * Opens SpyMissionsTabsFragment for a missions result. It chooses which tab starts selected and
 * sets the fragment's static zennoVoId before the request is delivered.
 */
package app.spy.mission;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.missions.SpyMissionsTabEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import zennovo.missions.SpyMissionsTabsFragment;

public class MissionsTabCallback extends AbstractAsyncServiceCallback {
    /**
     * Holds the zennoVoId given to the constructor, not a tab index.
     */
    public final int tab;


    public MissionsTabCallback(SimulatorLauncher host, ViewController.Callback viewCallback, int zennoVoId) {
        super(viewCallback);
        this.tab = zennoVoId;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {

            // Preselect tab 1 when there are no returning missions but going ones exist
            int selectedTabPosition = 0;
            // Both lists present, both lists null, or a result of another type all leave the tab
            // at 0.
            if (result instanceof SpyMissionsTabEntity) {
                SpyMissionsTabEntity missionsTabsResult = ((SpyMissionsTabEntity) result);
                if (missionsTabsResult.getReturningMissions() == null && missionsTabsResult.getGoingMissions() != null) {
                    selectedTabPosition = 1;
                }
            }
            Bundle args = new Bundle();
            args.putInt("arg_selected_tab", selectedTabPosition);
            ScreenRequest request = new ScreenRequest<>(SpyMissionsTabsFragment.class,
                result, args);
            // This is a static field, so the value is shared by all instances and replaced by each
            // later result, and it is assigned before the request is delivered.
            SpyMissionsTabsFragment.zennoVoId = tab;
            callback.onResult(request);
        }
    }

}
