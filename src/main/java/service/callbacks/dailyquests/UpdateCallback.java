/*
 * UpdateAsyncServiceCallback subtype that hands the view callback, a HoldingListener and a bundle
 * to its base, keeping nothing of its own.
 */
package service.callbacks.dailyquests;

import android.os.Bundle;

import app.ui.controller.ViewController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController.HoldingListener;

import org.pelrirel.android.v6.mvc.service.UpdateAsyncServiceCallback;

public class UpdateCallback extends UpdateAsyncServiceCallback {

    public UpdateCallback(DailyQuestsModule controller, ViewController.Callback callback, HoldingListener listener, Bundle bundle) {
        super(callback, listener, bundle);
    }

    /**
     * Does nothing when a call starts.
     */
    @Override
    public void onServiceCallStart() {
    }
}
