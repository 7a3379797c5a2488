/*
 * Forwards a service result to the controller's update listener together with a new Bundle that
 * carries the user id under "userId".
 */
package l.a.a.a.r.a.resourcedepots;

import android.os.Bundle;

import app.ui.controller.ViewController;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class RalsaLioUserCallback extends AbstractAsyncServiceCallback {
    public final RalsaLioController controller;
    public final int userId;

    public RalsaLioUserCallback(RalsaLioController controller,
                                     ViewController.Callback callback, int userId) {
        super(callback);
        this.controller = controller;
        this.userId = userId;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        Bundle bundle = new Bundle();
        bundle.putInt("userId", userId);
        // Unlike the other depot callbacks, this one checks neither callback nor updateListener
        // first, so a null updateListener throws NullPointerException here.
        controller.updateListener.onResult(result, bundle);
    }
}
