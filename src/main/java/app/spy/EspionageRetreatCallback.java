/*
 * Forwards a service result to the host's update listener along with the spy mission, packed in a
 * Bundle under the SpyMission simple class name as its key.
 */
package app.spy;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SpyMission;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.ui.controller.ViewController;

public class EspionageRetreatCallback extends AbstractAsyncServiceCallback {
    public final ZennoVoAction host;
    public final SpyMission mission;

    public EspionageRetreatCallback(ZennoVoAction host, ViewController.Callback viewCallback, SpyMission mission) {
        super(viewCallback);
        this.host = host;
        this.mission = mission;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // Nothing is forwarded while the inherited callback is null, even though the result goes
        // to host.updateListener rather than to callback.
        if (callback != null) {
            Bundle args = new Bundle();
            args.putSerializable(SpyMission.class.getSimpleName(), mission);

            host.updateListener.onResult(result, args);
        }
    }
}
