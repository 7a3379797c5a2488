/*
 * Relays a login registration service result, together with the extras given at construction, to
 * the force register controller's update listener; when no listener is attached, the result is
 * dropped. ForceRegisterDialog uses it for the set name request, with no extras.
 */
package app.village.ui;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class LoginRegistrationCallback extends AbstractAsyncServiceCallback {

    public final Bundle extras;
    public final ForceRegisterDialog.ForceRegisterController controller;

    public LoginRegistrationCallback(ForceRegisterDialog.ForceRegisterController controller, ViewController.Callback callback, Bundle extras) {
        super(callback);
        this.controller = controller;
        this.extras = extras;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E data) {
        if (controller.updateListener != null) {
            controller.updateListener.onResult(data, extras);
        }
    }
}
