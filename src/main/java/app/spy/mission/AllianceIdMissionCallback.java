/*
 * Delivers a service result to the simulator launcher's update listener with a fresh Bundle
 * carrying the alliance id under the key "allianceId".
 */
package app.spy.mission;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.ui.controller.ViewController;

public class AllianceIdMissionCallback extends AbstractAsyncServiceCallback {
    public final SimulatorLauncher host;
    public final int allianceId;

    public AllianceIdMissionCallback(SimulatorLauncher host, ViewController.Callback viewCallback, int allianceId) {
        super(viewCallback);
        this.host = host;
        this.allianceId = allianceId;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // This is not gated on callback being non-null, so the listener is reached even when the
        // inherited callback is null.
        Bundle args = new Bundle();
        args.putInt("allianceId", allianceId);
        host.updateListener.onResult(result, args);
    }
}
