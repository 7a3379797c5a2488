/*
 * Passes an email detail service result directly to the email screen's update listener, with no
 * Bundle, once a view callback is present.
 */
package app.client.game.ui.screens.controller.email;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class EmailDetailCallback extends AbstractAsyncServiceCallback {
    public final EmailScreen controller;

    public EmailDetailCallback(EmailScreen emailScreen, ViewController.Callback callback) {
        super(callback);
        this.controller = emailScreen;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E e) {
        // Only the view callback is tested; updateListener is called unchecked, so it must already
        // be set on the screen.
        if (this.callback != null) {
            this.controller.updateListener.onResult(e, null);
        }
    }
}
