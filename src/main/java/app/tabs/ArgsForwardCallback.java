/*
 * Passes each service result, with the extras bundle given at construction, straight to the
 * updateListener of its TaldarelController owner.
 */
package app.tabs;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class ArgsForwardCallback extends AbstractAsyncServiceCallback {
    public final TaldarelController owner;
    public final Bundle extras;

    public ArgsForwardCallback(TaldarelController owner,
                                ViewController.Callback callback, Bundle extras) {
        super(callback);
        this.owner = owner;
        this.extras = extras;
    }

    @Override public <E extends Serializable> void onServiceResult(E result) {
        // A null result and a null extras bundle are both passed on as they are.
        owner.updateListener.onResult(result, extras);
    }
}
