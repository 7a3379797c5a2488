package app.spy;

import android.os.Bundle;

import java.io.Serializable;

import app.commandcenter.espionage.SpyCastleFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageCastleEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Opens the spy castle screen with no arguments. ZennoVoController uses it for both next and
 * previous castle loads.
 */
public class CastleEspionageCallback extends AbstractAsyncServiceCallback {


    public CastleEspionageCallback(ZennoVoController controller, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            Class fragment = SpyCastleFragment.class;
            Bundle args = null;
            // Any entity other than EspionageCastleEntity throws ClassCastException here.
            ScreenRequest request = new ScreenRequest<>(fragment, (EspionageCastleEntity) entity, args);
            callback.onResult(request);
        }
    }
}
