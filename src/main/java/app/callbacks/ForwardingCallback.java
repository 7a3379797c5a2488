/*
 * Hands every service result straight to the owning controller's listener with a null second
 * argument and opens no screen; when the listener is null, the result is dropped.
 */
package app.callbacks;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class ForwardingCallback extends AbstractAsyncServiceCallback {

    public final GameMenuController owner;

    public ForwardingCallback(GameMenuController controller, ViewController.Callback callback) {
        super(callback);
        this.owner = controller;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E e) {
        if (this.owner.listener != null){
            this.owner.listener.onResult(e, null);
        }
    }
}
