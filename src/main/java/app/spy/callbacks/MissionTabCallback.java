/*
 * Service callback that opens MissionDetailsFragment for one mission. Before sending the request
 * to the view callback, it adds the mission id, tab name and mission type it was built with to the
 * caller's extras.
 */
package app.spy.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.missions.details.MissionDetailsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.missions.details.MissionDetailsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class MissionTabCallback extends AbstractAsyncServiceCallback {

    public final Bundle extras;
    public final int missionId;
    public final String missionTab;
    public final int missionType;

    public MissionTabCallback(MissionsParentScreen parent, ViewController.Callback callback,
            Bundle extras, int missionId, String missionTab, int missionType) {
        super(callback);
        this.extras = extras;
        this.missionId = missionId;
        this.missionTab = missionTab;
        this.missionType = missionType;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // Both a view callback and an extras Bundle are required; if either is null, the result is
        // dropped and no screen opens.
        if (callback != null && extras != null) {
            // The result must be a MissionDetailsEntity, or this cast throws ClassCastException.
            MissionDetailsEntity data = (MissionDetailsEntity) result;
            extras.putInt("missionId", missionId);
            extras.putString("missionTab", missionTab);
            extras.putString("missionTab", missionTab);
            // Keys are written into the caller's Bundle in place, so a reused Bundle carries these
            // values into any later use.
            extras.putInt("missionType", missionType);
            ScreenRequest request = new ScreenRequest<>(MissionDetailsFragment.class, data, extras);
            callback.onResult(request);
        }
    }
}
