/*
 * Wraps the confirm-email service result in a ScreenRequest for ConfirmEmailFragment, keeping the
 * Bundle given at construction as its arguments, and hands it to the superclass's callback; when
 * no callback is set, nothing happens.
 */
package app.settings2;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.ui.settings.ConfirmEmailFragment;

import org.pelrirel.android.v6.mvc.entity.settings.ConfirmEmailEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class SettingsConfirmEmailCallback extends AbstractAsyncServiceCallback {
    public final Bundle arguments;

    public SettingsConfirmEmailCallback(ViewController presenter, ViewController.Callback callback,
                                 Bundle arguments) {
        super(callback);
        this.arguments = arguments;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // A null result passes the cast, but any type other than ConfirmEmailEntity throws
            // ClassCastException.
            ScreenRequest screenRequest = new ScreenRequest(ConfirmEmailFragment.class, (ConfirmEmailEntity) result, arguments);
            callback.onResult(screenRequest);
        }
    }
}
