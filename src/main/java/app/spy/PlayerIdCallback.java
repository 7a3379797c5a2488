/*
 * Forwards every service result to the owning ZennoVoAction's updateListener, with a new bundle
 * that holds only the stored userId, and opens no screen itself.
 */
package app.spy;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class PlayerIdCallback extends AbstractAsyncServiceCallback {
    public final int userId;
    public final ZennoVoAction owner;

    public PlayerIdCallback(ZennoVoAction owner, ViewController.Callback callback, int userId) {
        super(callback);
        this.owner = owner;
        this.userId = userId;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        // There is no null check on callback, so the listener is reached even when no view
        // callback was supplied.
        Bundle bundle = new Bundle();
        bundle.putInt("userId", userId);
        owner.updateListener.onResult(entity, bundle);
    }
}
