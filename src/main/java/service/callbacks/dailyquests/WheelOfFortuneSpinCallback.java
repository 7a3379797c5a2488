/*
 * Delivers a spin result, with null extras, to the updateListener of the WheelOfFortuneService
 * given at construction. Delivery is skipped when that listener is null.
 */
package service.callbacks.dailyquests;

import java.io.Serializable;

import app.ui.controller.ViewController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController.HoldingListener;

import org.pelrirel.android.v6.mvc.entity.dailyquests.WheelOfFortuneSpinEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class WheelOfFortuneSpinCallback extends AbstractAsyncServiceCallback {
    public final WheelOfFortuneService wheelOfFortune;

    public WheelOfFortuneSpinCallback(WheelOfFortuneService wheelOfFortune, ViewController.Callback
            callback) {
        super(callback);
        this.wheelOfFortune = wheelOfFortune;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <E extends Serializable> void onServiceResult(E e) {
        final WheelOfFortuneSpinEntity entity = (WheelOfFortuneSpinEntity) e;
        // Read when the result arrives, so a listener set after construction still receives it.
        // The cast above runs first and throws ClassCastException for other types, even when there
        // is no listener.
        final HoldingListener listener = wheelOfFortune.updateListener;
        if (listener != null) {
            listener.onResult(entity, null);
        }
    }

    @Override
    public void onServiceCallStart() {
    }
}
