/*
 * Forwards a special ranking result to the presenter's update listener with a bundle naming the
 * user this callback was created for.
 */
package ui.nomads;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class UserSpecialRankingCallback extends AbstractAsyncServiceCallback {

    public final SpecialRankingPresenter controller;
    public final int userId;

    public UserSpecialRankingCallback(SpecialRankingPresenter controller, ViewController.Callback viewControllerCallback, int userId) {
        super(viewControllerCallback);
        this.controller = controller;
        this.userId = userId;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E serializable) {
        // Each delivery gets a fresh bundle whose only entry is userId, under the same key
        // UserRankingCallback uses. No view callback check is made.
        final Bundle args = new Bundle();
        args.putInt("userId", userId);
        controller.updateListener.onResult(serializable, args);
    }


}
