/*
 * Service callback that, whatever the service returns, asks the view callback to show the
 * registration screen with no entity and no arguments. The navigator given to the constructor is
 * not kept.
 */
package app.login.flow;

import java.io.Serializable;

import app.login.registration.RegistrationFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class DefaultNavigationCallback extends AbstractAsyncServiceCallback {

    public DefaultNavigationCallback(LoginNavigator context, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E serviceResult) {
        ScreenRequest request = new ScreenRequest<>(RegistrationFragment.class, null, null);
        callback.onResult(request);
    }
}
