/*
 * Service callback that reports a finished mission to the parent missions screen's update
 * listener, after setting isMissionFinish to true in the shared extras.
 */
package app.spy.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class MissionFinishCallback extends AbstractAsyncServiceCallback {

    public final MissionsParentScreen parent;
    public final Bundle extras;

    public MissionFinishCallback(MissionsParentScreen parent, ViewController.Callback callback, Bundle extras) {
        super(callback);
        this.parent = parent;
        this.extras = extras;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // Writes into the caller's Bundle, so extras must not be null here, and the flag stays
            // set on that Bundle after delivery.
            extras.putBoolean("isMissionFinish", true);
            parent.updateListener.onResult(result, extras);
        }
    }
}
