/*
 * Forwards a service result, uncast and without extras, to the category owner's update listener
 * rather than building a screen request.
 */
package app.presenter.handlers;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.ui.controller.ViewController;

public class MessagesRelayCallback extends AbstractAsyncServiceCallback {
    public MessagesRelayCallback(MessagesCategoryOwner owner, ViewController.Callback callback) {
        super(callback);
        this.owner = owner;
    }

    public final MessagesCategoryOwner owner;

    @Override
    public <E extends Serializable> void onServiceResult(E serializable) {
        // The controller callback serves only as a guard here; when none is set, the result is
        // dropped.
        if (callback != null) {
            owner.updateListener.onResult(serializable, null);
        }
    }
}
