/*
 * Service callback that passes the service result unchanged, with no data bundle, to the owning
 * navigator's update listener instead of posting a screen request.
 */
package app.login.flow;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class ForwardResultCallback extends AbstractAsyncServiceCallback {

    public final LoginNavigator owner;

    public ForwardResultCallback(LoginNavigator owner, ViewController.Callback callback) {
        super(callback);
        this.owner = owner;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E serviceResult) {
        owner.updateListener.onResult(serviceResult, null);
    }
}
