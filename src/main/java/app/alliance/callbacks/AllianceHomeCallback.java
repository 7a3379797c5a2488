/*
 * Routes an alliance home service result to AllianceHomeScreen by wrapping it in a screen request
 * and passing it to the UI callback; a null callback drops the result.
 */
package app.alliance.callbacks;

import java.io.Serializable;

import alliance.home.ui.AllianceHomeScreen;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController.Callback;

import org.pelrirel.android.v6.mvc.entity.alliance.AllianceHomeEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AllianceHomeCallback extends AbstractAsyncServiceCallback {


    public AllianceHomeCallback(AllianceMainScreen screen, Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // Casting to AllianceHomeEntity rejects other result types with ClassCastException.
            ScreenRequest request = new ScreenRequest<>(AllianceHomeScreen.class, (AllianceHomeEntity) result, null);
            callback.onResult(request);
        }
    }
}
