/*
 * Relays a service result to the owner's update listener with the message id stored under
 * "message_id" in a new Bundle, instead of opening a screen itself.
 */
package app.presenter.handlers;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.ui.controller.ViewController;

public class MessageIdRelayCallback extends AbstractAsyncServiceCallback {
    public MessageIdRelayCallback(MessagesOwner owner, ViewController.Callback callback, int messageId) {
        super(callback);
        this.owner = owner;
        this.messageId = messageId;
    }

    public final MessagesOwner owner;
    public final int messageId;

    @Override
    public <E extends Serializable> void onServiceResult(E serializable) {
        // The listener is called only when a controller callback is present, even though that
        // callback is not otherwise used here.
        if (this.callback != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("message_id", messageId);
            owner.updateListener.onResult(serializable, bundle);
        }
    }
}
