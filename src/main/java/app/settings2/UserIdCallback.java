/*
 * Forwards a service result to the module's update listener, together with a new bundle holding
 * the user id fixed at construction. No screen is opened.
 */
package app.settings2;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class UserIdCallback extends AbstractAsyncServiceCallback {
    public final PushSettingsModule module;
    public final int userId;

    public UserIdCallback(PushSettingsModule module, ViewController.Callback callback, int userId) {
        super(callback);
        this.module = module;
        this.userId = userId;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E data) {
        // The inherited callback only gates the call; it receives nothing itself.
        if (callback != null) {
            Bundle arguments = new Bundle();
            // Each result gets its own bundle, with the id stored under the "userId" key.
            arguments.putInt("userId", userId);
            module.updateListener.onResult(data, arguments);
        }
    }
}
