/*
 * Service callback that forwards a result to the parent missions screen's update listener, with a
 * new Bundle that holds only the user id.
 */
package app.spy.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class UserIdCallback extends AbstractAsyncServiceCallback {

    public final MissionsParentScreen parent;
    public final int userId;

    public UserIdCallback(MissionsParentScreen parent, ViewController.Callback callback, int userId) {
        super(callback);
        this.parent = parent;
        this.userId = userId;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // There is no view-callback check, so every result is forwarded, and the parent's update
        // listener must be set.
        Bundle extras = new Bundle();
        extras.putInt("userId", userId);
        parent.updateListener.onResult(result, extras);
    }
}
