/*
 * Service callback that requests the login screen with the service result, cast to a login entity,
 * as that screen's entity.
 */
package app.login.flow;

import java.io.Serializable;

import app.login.ui.LoginFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.login.LoginEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class LoginSuccessCallback extends AbstractAsyncServiceCallback {

    public LoginSuccessCallback(LoginNavigator context, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E serviceResult) {
        ScreenRequest request = new ScreenRequest<>(LoginFragment.class, (LoginEntity) serviceResult, null);
        // The static ready flag is set before the request is posted, so anything onResult runs
        // sees it as true.
        LoginFragment.isAppReady = true;
        callback.onResult(request);
    }
}
