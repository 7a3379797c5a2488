/*
 * Hands each service result to the send-spies action's update listener with a new Bundle holding
 * the user id under the key "userId".
 */
package app.spy;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.ui.controller.ViewController;

public class UserIdCallback extends AbstractAsyncServiceCallback {
    public final SendSpiesAction host;
    public final int userId;

    public UserIdCallback(SendSpiesAction action, ViewController.Callback viewCallback, int userId) {
        super(viewCallback);
        host = action;
        this.userId = userId;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // No check on the inherited callback gates this path, and a fresh Bundle is built for each
        // result.
        Bundle args = new Bundle();
        args.putInt("userId", userId);
        host.updateListener.onResult(result, args);
    }
}
