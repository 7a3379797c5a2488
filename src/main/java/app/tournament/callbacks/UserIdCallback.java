/*
 * Forwards a service result to the holder's update listener, with the user id in a bundle under
 * the key userId.
 */
package app.tournament.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class UserIdCallback extends AbstractAsyncServiceCallback {

    public final AllianceCallbackHolder holder;
    public final int userId;

    public UserIdCallback(AllianceCallbackHolder holder, ViewController.Callback callback, int id) {
        super(callback);
        this.holder = holder;
        this.userId = id;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E serializable) {
        Bundle bundle = new Bundle();
        bundle.putInt("userId", userId);
        // holder.updateListener must be set; the result is passed on unchecked, whether null or
        // not.
        holder.updateListener.onResult(serializable,bundle);
    }
}
