package app.spy;

import android.os.Bundle;

import java.io.Serializable;

import app.commandcenter.espionage.SpyCastleFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageCastleEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class CastleBundleCallback extends AbstractAsyncServiceCallback {
    public final Bundle bundle;

    public CastleBundleCallback(ZennoVoController zennoVoController, ViewController.Callback callback, Bundle extras) {
        super(callback);
        // The bundle is kept by reference, so anything put into it before the result arrives
        // reaches the screen.
        bundle = extras;

    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            Class fragment = SpyCastleFragment.class;
            // Any entity other than EspionageCastleEntity throws ClassCastException here.
            ScreenRequest request = new ScreenRequest<>(fragment, (EspionageCastleEntity) entity, bundle);
            callback.onResult(request);
        }
    }
}
