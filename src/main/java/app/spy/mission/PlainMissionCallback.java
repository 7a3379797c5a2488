/*
 * Forwards each service result to the simulator launcher's update listener with null arguments, so
 * the listener gets no extra Bundle.
 */
package app.spy.mission;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.ui.controller.ViewController;

public class PlainMissionCallback extends AbstractAsyncServiceCallback {
    public final SimulatorLauncher host;

    public PlainMissionCallback(SimulatorLauncher host, ViewController.Callback viewCallback) {
        super(viewCallback);
        this.host = host;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // This runs even when the inherited callback is null.
        host.updateListener.onResult(result, null);
    }
}
