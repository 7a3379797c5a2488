/*
 * Turns a military-point service result into a request to open FoundMilitaryPointDialog, with the
 * extras given at construction as its arguments.
 */
package app.map.found;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import map.found.military.FoundMilitaryPointDialog;

import org.pelrirel.android.v6.mvc.entity.map.found.FoundMilitaryPointEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class MilitaryPointCallback extends AbstractAsyncServiceCallback{
    /**
     * Passed on unchanged as the dialog's arguments. There is no copy and no null check.
     */
    public final Bundle extras;

    public MilitaryPointCallback(FoundBaseScreen owner, ViewController.Callback callback, Bundle extras) {
        super(callback);
        this.extras = extras;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // The result must be a FoundMilitaryPointEntity, or this cast throws
            // ClassCastException.
            ScreenRequest<FoundMilitaryPointEntity> screenRequest = new ScreenRequest<>(FoundMilitaryPointDialog.class,
                    (FoundMilitaryPointEntity) result, extras);
            callback.onResult(screenRequest);
        }
    }
}
