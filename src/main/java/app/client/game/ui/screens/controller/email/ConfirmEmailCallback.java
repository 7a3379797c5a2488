/*
 * Wraps an email confirmation service result in a screen request for ConfirmEmailFragment and
 * passes it to the view callback, unless that callback is null.
 */
package app.client.game.ui.screens.controller.email;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.ui.settings.ConfirmEmailFragment;

import org.pelrirel.android.v6.mvc.entity.settings.ConfirmEmailEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class ConfirmEmailCallback extends AbstractAsyncServiceCallback {
    public ConfirmEmailCallback(EmailScreen emailScreen, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E e) {
        if (this.callback != null) {
            // The cast requires a ConfirmEmailEntity; a result of any other type throws
            // ClassCastException here.
            this.callback.onResult(new ScreenRequest(ConfirmEmailFragment.class, (ConfirmEmailEntity) e, null));
        }
    }
}
