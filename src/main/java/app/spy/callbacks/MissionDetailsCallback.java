/*
 * Service callback that turns a mission-details result into a request for MissionDetailsFragment,
 * carrying the constructor's extras.
 */
package app.spy.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.missions.details.MissionDetailsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.missions.details.MissionDetailsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class MissionDetailsCallback extends AbstractAsyncServiceCallback {

    /**
     * The Bundle is handed to the request untouched; this callback adds no keys to it.
     */
    public final Bundle extras;

    public MissionDetailsCallback(SpyMissionController parent, ViewController.Callback callback, Bundle extras) {
        super(callback);
        this.extras = extras;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // The cast requires a MissionDetailsEntity; any other result throws ClassCastException
            // before the view callback is reached.
            MissionDetailsEntity data = (MissionDetailsEntity) result;
            ScreenRequest request = new ScreenRequest<>(MissionDetailsFragment.class, data, extras);
            callback.onResult(request);
        }
    }
}
