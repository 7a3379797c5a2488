/*
 * Service callback that opens MissionDetailsFragment for one mission. It first writes the mission
 * id, tab, type and a user id into the caller's extras, then sends the request to the view
 * callback.
 */
package app.spy.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.missions.details.MissionDetailsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.missions.details.MissionDetailsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class MissionTabIdCallback extends AbstractAsyncServiceCallback {

    public final Bundle extras;
    public final int missionId;
    public final String missionTab;
    public final int missionType;
    public final int userId;

    public MissionTabIdCallback(MissionsParentScreen parent, ViewController.Callback callback,
            Bundle extras, int missionId, String missionTab, int missionType, int userId) {
        super(callback);
        this.extras = extras;
        this.missionId = missionId;
        this.missionTab = missionTab;
        this.missionType = missionType;
        this.userId = userId;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // Only the view callback is checked, so extras must be non-null here, or the first put
        // throws NullPointerException.
        if (callback != null) {
            // Requires a MissionDetailsEntity result; any other type throws ClassCastException
            // before the extras are touched.
            MissionDetailsEntity data = (MissionDetailsEntity) result;
            extras.putInt("missionId", missionId);
            extras.putString("missionTab", missionTab);
            extras.putString("missionTab", missionTab);
            extras.putInt("missionType", missionType);
            // userId is the one key added here beyond the id, tab and type, and it overwrites any
            // userId already in the Bundle.
            extras.putInt("userId", userId);
            ScreenRequest request = new ScreenRequest<>(MissionDetailsFragment.class, data, extras);
            callback.onResult(request);
        }
    }
}
