/*
 * Builds the result-screen request for a RalleNex service answer. It first records in the extras
 * bundle whether the generals tab should show, then delivers the request through the view
 * callback.
 */
package app.throne.hall.rallenex;

import android.os.Bundle;

import java.io.Serializable;

import app.talrivel.RalleNexResultFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.rallenex.RalleNexResultEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class RalleNexCallback extends AbstractAsyncServiceCallback {
    /**
     * Shared with the caller and written on each RalleNexResultEntity result, so the flag stays in
     * that Bundle after delivery. A null extras would throw when such an entity arrives.
     */
    public final Bundle extras;

    public RalleNexCallback(RalleNexController parent, ViewController.Callback callback
            , Bundle extras) {
        super(callback);
        this.extras = extras;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // A null callback drops the result before the bundle is touched, so the flag is written
        // only when a request is actually sent.
        if (callback != null) {
            // Only a RalleNexResultEntity sets the generals-tab flag, and it writes into the
            // caller's own Bundle. Other results go through with the extras as given.
            if (result instanceof RalleNexResultEntity)
                extras.putBoolean("has_generals_tab", ((RalleNexResultEntity) result)
                        .isShowGeneralsTab());
            // The result goes in without a cast, so a null result still produces a request,
            // carrying the extras unchanged, because instanceof is false for null.
            ScreenRequest viewAndModel = new ScreenRequest<>(
                    RalleNexResultFragment.class,
                    result, extras);
            callback.onResult(viewAndModel);
        }
    }


}
