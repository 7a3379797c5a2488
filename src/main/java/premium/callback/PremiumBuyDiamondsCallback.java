/*
 * Async service callback that turns its result into a screen request and hands it to the
 * view-controller callback given at construction.
 */
package premium.callback;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.premium.diamonds.PremiumBuyDiamondsCompactFragment;

import org.pelrirel.android.v6.mvc.entity.premium.PremiumBuyDiamondsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Opens PremiumBuyDiamondsCompactFragment with the result and passes the bundle from construction
 * through unchanged as screen arguments.
 */
public final class PremiumBuyDiamondsCallback extends AbstractAsyncServiceCallback {
    /**
     * Stored as given, not copied, so any later change to the bundle shows up in requests built
     * afterwards.
     */
    public final Bundle args;

    public PremiumBuyDiamondsCallback(Bundle bundle, ViewController.Callback callback) {
        super(callback);
        this.args = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E e) {
        // A null result fails here, before the cast or the callback are reached.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(e, "result");
        // The callback is used without a null check, so it must be non-null when a result arrives.
        this.callback.onResult(new ScreenRequest(PremiumBuyDiamondsCompactFragment.class, (PremiumBuyDiamondsEntity) e, this.args));
    }
}
