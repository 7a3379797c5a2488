/*
 * Passes a service result to the host's update listener together with a Bundle holding the spy
 * mission, keyed by the simple class name of SpyMission.
 */
package app.spy;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SpyMission;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.ui.controller.ViewController;

public class SpyMissionSerializableCallback extends AbstractAsyncServiceCallback {
    public final ZennoVoAction host;
    public final SpyMission mission;

    public SpyMissionSerializableCallback(ZennoVoAction action, ViewController.Callback viewCallback, SpyMission mission) {
        super(viewCallback);
        host = action;
        this.mission = mission;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // This runs only when callback is non-null, and a fresh Bundle is made for each
            // result, so earlier calls leave no keys behind.
            Bundle args = new Bundle();
            args.putSerializable(SpyMission.class.getSimpleName(), mission);

            host.updateListener.onResult(result, args);
        }
    }
}
