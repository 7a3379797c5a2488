/*
 * Forwards a service result to the handler's update listener together with a new Bundle that
 * carries the user id under "userId", rather than opening a screen through the view callback.
 */
package l.a.a.a.r.a.callbacks;

import android.os.Bundle;

import app.ui.controller.ViewController;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class UserIdForwardCallback extends AbstractAsyncServiceCallback {
    public final DefaultHandler handler;
    public final int userId;

    public UserIdForwardCallback(DefaultHandler handler, ViewController.Callback callback, int userId) {
        super(callback);
        this.handler = handler;
        this.userId = userId;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // A new Bundle is built for each result, so no two listener calls share one instance.
        Bundle bundle = new Bundle();
        bundle.putInt("userId", userId);
        handler.updateListener.onResult(result, bundle);
    }
}
