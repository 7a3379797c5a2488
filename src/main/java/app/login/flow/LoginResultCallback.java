/*
 * Service callback for a login result. On success it reuses the navigator's shared post-login
 * routing, and otherwise it requests the login screen with the register dialog flag set. It keeps
 * the realm parameters and request code so that routeAfterLogin can load realms and pick the
 * preferred realm.
 */
package app.login.flow;

import java.io.Serializable;
import java.util.Map;

import app.login.ui.LoginFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.login.LoginEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.util.BundleFactory;

public class LoginResultCallback extends AbstractAsyncServiceCallback {

    public final LoginNavigator owner;
    public final Map realmParams;
    public final int requestCode;

    public LoginResultCallback(LoginNavigator owner, ViewController.Callback callback, Map realmParams, int requestCode) {
        super(callback);
        this.owner = owner;
        this.realmParams = realmParams;
        this.requestCode = requestCode;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E serviceResult) {
        // With no view callback the result is dropped, including a successful login that would
        // otherwise route onward.
        if (callback != null) {
            LoginEntity loginEntity = (LoginEntity) serviceResult;

            if (loginEntity.isSuccess()) {
                LoginNavigator.routeAfterLogin(owner, loginEntity, realmParams, requestCode);
            } else {
                ScreenRequest request = new ScreenRequest<>(LoginFragment.class, loginEntity,
                        BundleFactory.createBoolBundle("param_show_register_dialog", true));
                callback.onResult(request);
            }
        }
    }
}
