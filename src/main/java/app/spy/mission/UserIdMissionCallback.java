/*
 * Passes each service result to the simulator launcher's update listener with a new Bundle holding
 * the user id under the key "userId".
 */
package app.spy.mission;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.ui.controller.ViewController;

public class UserIdMissionCallback extends AbstractAsyncServiceCallback {
    public final SimulatorLauncher host;
    public final int userId;

    public UserIdMissionCallback(SimulatorLauncher host, ViewController.Callback viewCallback, int userId) {
        super(viewCallback);
        this.host = host;
        this.userId = userId;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // A new Bundle is built for every result, and this is not gated on the inherited callback
        // being non-null.
        Bundle args = new Bundle();
        args.putInt("userId", userId);
        host.updateListener.onResult(result, args);
    }
}
