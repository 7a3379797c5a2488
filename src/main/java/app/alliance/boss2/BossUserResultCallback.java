/*
 * Service callback that sends a boss result, plus a bundle carrying the user id, to the panel
 * controller's update listener. It does not go through the screen callback.
 */
package app.alliance.boss2;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.ui.controller.ViewController;

/**
 * Passes the result, together with the user id, to the controller's listener.
 */
public final class BossUserResultCallback extends AbstractAsyncServiceCallback {

    /**
     * Stored under the "userId" key in the bundle built for each result.
     */
    public final int userId;
    /**
     * Supplies the updateListener that receives every delivered result.
     */
    public final BossPanelController bossController;

    public BossUserResultCallback(
            int userId,
            BossPanelController bossController,
            ViewController.Callback callback
    ) {
        super(callback);
        this.userId = userId;
        this.bossController = bossController;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // Delivery happens only when a callback was supplied, although the result itself goes to
        // bossController's listener.
        if (callback != null) {
            Bundle args = new Bundle();
            // A fresh bundle per result, so repeated results never share arguments.
            args.putInt("userId", userId);
            bossController.updateListener.onResult(result, args);
        }
    }
}
