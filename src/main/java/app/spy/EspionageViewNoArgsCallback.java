/*
 * Turns a loaded espionage entity into a request to open EspionageView with no argument bundle,
 * and hands it to the view callback when one is set.
 */
package app.spy;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.IEspionageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.EspionageView;

/**
 * Opens the espionage view without arguments, so unlike EspionageController.loadEspionage no
 * espHoldType is passed.
 */
public class EspionageViewNoArgsCallback extends AbstractAsyncServiceCallback {

    /**
     * The action argument is not stored; only the view callback reaches the base class.
     */
    public EspionageViewNoArgsCallback(SendSpiesAction sendSpiesAction, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        // Without a view callback the entity is dropped and no screen is requested.
        if (callback != null) {
            Class fragment = EspionageView.class;
            Bundle args = null;
            // Any entity not implementing IEspionageEntity throws ClassCastException here.
            ScreenRequest request = new ScreenRequest<>(fragment, (IEspionageEntity) entity, args);
            callback.onResult(request);
        }

    }
}
