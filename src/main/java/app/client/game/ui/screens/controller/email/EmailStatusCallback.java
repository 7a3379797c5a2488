/*
 * Forwards an email status service result to the email screen's update listener with no Bundle,
 * provided a view callback exists.
 */
package app.client.game.ui.screens.controller.email;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class EmailStatusCallback extends AbstractAsyncServiceCallback {
    public final EmailScreen controller;

    public EmailStatusCallback(EmailScreen emailScreen, ViewController.Callback callback) {
        super(callback);
        this.controller = emailScreen;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E e) {
        // updateListener is called without its own check, so it has to be set whenever the view
        // callback is.
        if (this.callback != null) {
            this.controller.updateListener.onResult(e, null);
        }
    }
}
