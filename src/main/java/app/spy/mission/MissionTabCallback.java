/*
 * Sends every service result to the simulator launcher's update listener with the constructor's
 * Bundle as arguments, and no check on the inherited callback gates it.
 */
package app.spy.mission;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.ui.controller.ViewController;

public class MissionTabCallback extends AbstractAsyncServiceCallback {
    public final SimulatorLauncher host;
    public final Bundle args;

    public MissionTabCallback(SimulatorLauncher host, ViewController.Callback viewCallback, Bundle args) {
        super(viewCallback);
        this.host = host;
        this.args = args;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // The one args instance is reused for each delivery.
        host.updateListener.onResult(result, args);
    }
}
