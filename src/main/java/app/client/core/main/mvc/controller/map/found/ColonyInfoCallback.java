package app.client.core.main.mvc.controller.map.found;

import android.os.Bundle;

import java.io.Serializable;

import app.map.found.FoundBaseScreen;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import l.a.a.a.r.c.c1.found.options.FoundColonyFragment;

import org.pelrirel.android.v6.mvc.entity.map.found.FoundColonyEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Opens FoundColonyFragment with the colony founding information and the extras fixed at
 * construction.
 */
public class ColonyInfoCallback extends AbstractAsyncServiceCallback {
    public final Bundle extras;

    public ColonyInfoCallback(FoundBaseScreen owner, ViewController.Callback callback, Bundle extras) {
        super(callback);
        this.extras = extras;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            ScreenRequest<FoundColonyEntity> screenRequest = new ScreenRequest<>(FoundColonyFragment.class,
                    (FoundColonyEntity) result, extras);
            callback.onResult(screenRequest);
        }
    }
}
