/*
 * Delivers a user rank result to the WorldBossController's update listener, with the user id
 * placed in a fresh Bundle under "userId".
 */
package app.renlarel;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class UserRankCallback extends AbstractAsyncServiceCallback {
    public final WorldBossController controller;
    public final int userId;

    public UserRankCallback(WorldBossController controller, ViewController.Callback callback, int userId) {
        super(callback);
        this.controller = controller;
        this.userId = userId;
    }


    @Override
    @SuppressWarnings("unchecked")
    public <E extends Serializable> void onServiceResult(E entity) {
        // The result is dropped when either the view callback or the controller's listener is
        // null.
        if (callback != null && controller.updateListener != null) {
            Bundle args = new Bundle();
            args.putInt("userId", userId);
            controller.updateListener.onResult(entity, args);
        }
    }
}
