/*
 * Receives the result of an asynchronous trainings load. When a result arrives, it becomes a
 * request for the trainings screen that carries the bundle given at construction.
 */
package app.barracks;

import android.os.Bundle;

import java.io.Serializable;

import app.barracks.disband.BarracksTrainingsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.barracks.BarracksTrainingsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class BarracksTrainingsCallback extends AbstractAsyncServiceCallback {
    /**
     * Stored only so it can be attached to the screen request built in onServiceResult.
     */
    public final Bundle bundle;

    public BarracksTrainingsCallback(Bundle bundle, ViewController.Callback callback) {
        super(callback);
        this.bundle = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // A null result is dropped without a word: no request is sent, so the trainings screen
        // does not open.
        if (result != null) {
            // The cast makes any non-null result other than BarracksTrainingsEntity throw
            // ClassCastException before anything is delivered.
            ScreenRequest viewAndModel = new ScreenRequest<>(BarracksTrainingsFragment.class,
                    (BarracksTrainingsEntity) result, bundle);
            callback.onResult(viewAndModel);
        }
    }

}
