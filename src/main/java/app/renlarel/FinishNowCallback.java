/*
 * Forwards a result to the parent ShopHotOffersController's update listener, tagged with the
 * "is_finish_now" flag set at construction.
 */
package app.renlarel;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class FinishNowCallback extends AbstractAsyncServiceCallback {
    public final ShopHotOffersController parent;
    public final boolean finishNow;

    public FinishNowCallback(ShopHotOffersController parent, ViewController.Callback callback, boolean finishNow) {
        super(callback);
        this.parent = parent;
        this.finishNow = finishNow;

    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        // This gate tests the parent's listener, not the view callback, so delivery goes ahead
        // even when the view callback is null.
        if (parent.updateListener != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_finish_now", finishNow);
            parent.updateListener.onResult(entity, bundle);
        }
    }
}
