/*
 * Turns a commercial-point service result into a request to open FoundCommercialPointDialog, with
 * the constructor's extras as arguments.
 */
package app.map.found;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import map.found.commercialpoint.FoundCommercialPointDialog;

import org.pelrirel.android.v6.mvc.entity.map.found.FoundCommersialPointEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class CommercialPointCallback extends AbstractAsyncServiceCallback{
    /**
     * Forwarded as-is as the dialog's arguments. No copy or null check is made here.
     */
    public final Bundle extras;

    public CommercialPointCallback(FoundBaseScreen owner, ViewController.Callback callback, Bundle extras) {
        super(callback);
        this.extras = extras;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // The result must be a FoundCommersialPointEntity, or this cast throws
            // ClassCastException.
            ScreenRequest<FoundCommersialPointEntity> screenRequest = new ScreenRequest<>(FoundCommercialPointDialog.class,
                    (FoundCommersialPointEntity) result, extras);
            callback.onResult(screenRequest);
        }
    }
}
