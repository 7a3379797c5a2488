/*
 * Skips the screen request path: the service result and the bundle from construction go straight
 * to the owning group's update listener.
 */
package service.callback.misc;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class ResultDispatchCallback extends AbstractAsyncServiceCallback {
    public final Bundle args;
    public final MiscCallbackGroup owner;

    public ResultDispatchCallback(MiscCallbackGroup miscCallbackGroup, ViewController.Callback callback, Bundle bundle) {
        super(callback);
        this.owner = miscCallbackGroup;
        this.args = bundle;
    }

    @Override
    public <T extends Serializable> void onServiceResult(T t) {
        // Looked up when the result arrives, not at construction, so a listener set later still
        // receives it; with none set, the result is dropped.
        HoldingsController.HoldingListener holdingListener = this.owner.updateListener;
        if (holdingListener != null) {
            holdingListener.onResult(t, this.args);
        }
    }
}
