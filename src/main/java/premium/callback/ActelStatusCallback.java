/*
 * Turns a successful send-status result from an async service into an update for the owning
 * PremiumActelService's listener, with the state key "actel_sent_data_state" set to 1. A failed or
 * null result, or a missing view callback, produces nothing.
 */
package premium.callback;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.premium.SendToActelStatusEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.ui.controller.ViewController;
import app.util.BundleFactory;

public class ActelStatusCallback extends AbstractAsyncServiceCallback {
    /**
     * Its updateListener is read each time a result arrives, so whichever listener is set at that
     * moment receives it.
     */
    public final PremiumActelService premiumService;

    public ActelStatusCallback(PremiumActelService premiumService, ViewController.Callback callback) {
        super(callback);
        this.premiumService = premiumService;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <E extends Serializable> void onServiceResult(E e) {
        if (callback != null) {
            final SendToActelStatusEntity entity = (SendToActelStatusEntity) e;
            if (entity != null && entity.isSuccess()) {
                final Bundle extras = BundleFactory.withInt("actel_sent_data_state", 1);
                premiumService.updateListener.onResult(entity, extras);
            }
        }
    }
}
