/*
 * Delivers the service result to the view-controller callback as a request for
 * PremiumHomeFragment, carrying the bundle given at construction as screen arguments.
 */
package premium.callback;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.premium.diamonds.PremiumHomeFragment;

import org.pelrirel.android.v6.mvc.entity.premium.PremiumHomeEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class PremiumHomeCallback extends AbstractAsyncServiceCallback {
    /**
     * Held by reference, so later edits to the bundle reach every request built from it.
     */
    public final Bundle args;

    public PremiumHomeCallback(Bundle bundle, ViewController.Callback callback) {
        super(callback);
        this.args = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E e) {
        // A null result is rejected by throwing here; a non-null result of another type fails at
        // the cast below.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(e, "result");
        if (this.callback != null) {
            this.callback.onResult(new ScreenRequest(PremiumHomeFragment.class, (PremiumHomeEntity) e, this.args));
        }
    }
}
