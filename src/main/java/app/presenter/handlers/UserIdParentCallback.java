/*
 * Forwards a service result to the ProfileOwner parent's update listener, tagged with the user id
 * under "userId". This happens only when a view callback, the listener and the result are all
 * present.
 */
package app.presenter.handlers;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.ui.controller.ViewController;

public class UserIdParentCallback extends AbstractAsyncServiceCallback {

    public final ProfileOwner parent;
    public final int userId;

    public UserIdParentCallback(ProfileOwner serviceHandler, ViewController.Callback callback, int userId) {
        super(callback);
        this.parent = serviceHandler;
        this.userId = userId;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // If any of the three is null, the result is silently dropped.
        if (callback != null && parent.updateListener != null && result != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("userId", userId);
            parent.updateListener.onResult(result, bundle);
        }
    }
}
