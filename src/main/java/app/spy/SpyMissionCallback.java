/*
 * Forwards a service result to the owning SendSpiesAction's updateListener, together with the
 * SpyMission given at construction.
 */
package app.spy;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SpyMission;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class SpyMissionCallback extends AbstractAsyncServiceCallback {
    public final SpyMission mission;
    public final SendSpiesAction owner;

    public SpyMissionCallback(SendSpiesAction owner, ViewController.Callback callback, SpyMission mission) {
        super(callback);
        this.owner = owner;
        this.mission = mission;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            Bundle bundle = new Bundle();
            // The mission is stored under its class's simple name, SpyMission, so a reader must
            // use that key. A new bundle is built for each result, and nothing is sent when
            // callback is null.
            bundle.putSerializable(SpyMission.class.getSimpleName(), mission);
            owner.updateListener.onResult(entity, bundle);
        }
    }
}
