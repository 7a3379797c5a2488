/*
 * Turns a PremiumBuyDiamondsEntity result into a ScreenRequest for
 * PremiumBuyDiamondsCompactFragment that carries the Bundle given at construction.
 */
package app.mvc.service.callback;

import android.os.Bundle;

import java.io.Serializable;

import app.premium.diamonds.PremiumBuyDiamondsCompactFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.entity.premium.PremiumBuyDiamondsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class PremiumBuyDiamondsCallback extends AbstractAsyncServiceCallback {
    /**
     * This Bundle is handed to the screen as given, so it may be null if the caller passed null.
     */
    public final Bundle args;
    public PremiumBuyDiamondsCallback(AttackStep2Action action, ViewController.Callback callback,Bundle bundle) {
        super(callback);
        this.args = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // There is no null check on callback here, so it must be set before the result arrives or
        // onResult throws NullPointerException.
        final ScreenRequest request = new ScreenRequest<>(PremiumBuyDiamondsCompactFragment.class, (PremiumBuyDiamondsEntity) result, args);
            callback.onResult(request);
    }
}
