package app.ui.controller.login;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import l.a.a.a.r.a.mapCallbacks.HoldingsController;

/**
 * After a failed login is logged out, opens the login view again on a cleared stack, with the
 * arguments that prefill it (e.g. the saved username).
 */
public class LoginRetryCallback implements HoldingsController.HoldingListener {

    public final BaseController controller;
    public final Class viewClass;
    public final Bundle params;

    public LoginRetryCallback(BaseController controller, Class viewClass, Bundle params) {
        this.controller = controller;
        this.viewClass = viewClass;
        this.params = params;
    }

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object request, Bundle args) {
        ScreenRequest screenRequest = new ScreenRequest(viewClass, null, params);
        screenRequest.clearStack = true;
        controller.callback.onResult(screenRequest);
    }
}
