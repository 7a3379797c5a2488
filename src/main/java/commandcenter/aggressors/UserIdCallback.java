/*
 * Hands a service result to the aggressors controller's update listener with a new bundle holding
 * the user id given at construction.
 */
package commandcenter.aggressors;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class UserIdCallback extends AbstractAsyncServiceCallback {
    public final AggressorsController controller;
    public final int userId;

    public UserIdCallback(AggressorsController controller, ViewController.Callback callback, int userId) {

        super(callback);
        this.controller = controller;
        this.userId = userId;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {

        // The bundle is created for each result, so one callback may serve several results.
        Bundle bundle = new Bundle();
        bundle.putInt("userId", userId);
        // There is no view callback check; a null controller or listener throws.
        controller.updateListener.onResult(result, bundle);
    }
}
