package premium.callback;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.premium.diamonds.PremiumBuyDiamondsFragment2;

import org.pelrirel.android.v6.mvc.entity.premium.PremiumBuyDiamondsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Opens PremiumBuyDiamondsFragment2 with the result and passes the bundle from construction
 * through unchanged as screen arguments.
 */
public final class PremiumBuyDiamondsCallback extends AbstractAsyncServiceCallback {
    public final Bundle args;

    public PremiumBuyDiamondsCallback(Bundle bundle, ViewController.Callback callback) {
        super(callback);
        this.args = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E e) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(e, "result");
        // The callback must be non-null, since it is called without a check.
        this.callback.onResult(new ScreenRequest(PremiumBuyDiamondsFragment2.class, (PremiumBuyDiamondsEntity) e, this.args));
    }
}
