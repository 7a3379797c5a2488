package app.spy;

import android.os.Bundle;

import java.io.Serializable;

import app.commandcenter.espionage.MassEspionagePlayerFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.MassEspionagePlayerEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Opens the mass player espionage screen with no arguments, and only when a callback is attached.
 */
public class MassPlayerEspionageCallback extends AbstractAsyncServiceCallback {


    public MassPlayerEspionageCallback(PlayerEspionageController playerEspionageController, ViewController.Callback callback) {
        super(callback);

    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            Class fragment = MassEspionagePlayerFragment.class;
            Bundle args = null;
            // Any entity other than MassEspionagePlayerEntity throws ClassCastException here. A
            // null entity passes the cast.
            ScreenRequest request = new ScreenRequest<>(fragment, (MassEspionagePlayerEntity) entity, args);
            callback.onResult(request);
        }
    }
}
