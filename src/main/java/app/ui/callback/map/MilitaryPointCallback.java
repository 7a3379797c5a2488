/*
 * Sends a loaded military point entity to the controller callback as a request to show the
 * military point dialog. The bundle captured at construction serves as its arguments.
 */
package app.ui.callback.map;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.map.found.FoundMilitaryPointEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import map.found.military.FoundMilitaryPointDialog;

public class MilitaryPointCallback extends AbstractAsyncServiceCallback {
    /**
     * These arguments are attached unchanged to each request built here.
     */
    public final Bundle args;

    public MilitaryPointCallback(MapController owner, ViewController.Callback callback, Bundle bundle) {
        super(callback);
        this.args = bundle;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <E extends Serializable> void onServiceResult(E result) {
        // With no callback the result is ignored before the cast, so no request is made.
        if (callback == null) return;

        // The result must be a military point entity, or the cast throws ClassCastException.
        ScreenRequest request = new ScreenRequest<>(FoundMilitaryPointDialog.class, (FoundMilitaryPointEntity) result, args);
        callback.onResult(request);
    }
}
