/*
 * Passes an email result from the service directly to the email screen's update listener, without
 * a Bundle, when a view callback is present.
 */
package app.client.game.ui.screens.controller.email;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class EmailResultCallback extends AbstractAsyncServiceCallback {
    public final EmailScreen controller;

    public EmailResultCallback(EmailScreen emailScreen, ViewController.Callback callback) {
        super(callback);
        this.controller = emailScreen;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E e) {
        // Delivery is gated on the view callback alone, so the screen's updateListener must be
        // non-null by then.
        if (this.callback != null) {
            this.controller.updateListener.onResult(e, null);
        }
    }
}
