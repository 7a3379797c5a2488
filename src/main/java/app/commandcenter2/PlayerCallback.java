/*
 * Passes a service result to the owning SimulatorAction's updateListener, with a new bundle that
 * holds only the stored userId. The result goes to the listener rather than opening a screen, and
 * the view callback is only tested for null.
 */
package app.commandcenter2;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class PlayerCallback extends AbstractAsyncServiceCallback {
    public final int userId;
    public final SimulatorAction owner;

    public PlayerCallback(SimulatorAction owner, ViewController.Callback callback, int userId) {
        super(callback);
        this.owner = owner;
        this.userId = userId;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("userId", userId);
            owner.updateListener.onResult(entity, bundle);
        }
    }
}
