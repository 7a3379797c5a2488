/*
 * Opens PremiumActivateExtendFragment with the result, cast to PremiumActivateExtendEntity, and
 * the bundle given at construction. PremiumActivateCallback, by contrast, sends a null bundle. A
 * result of another type throws ClassCastException, a null result becomes a null entity, and
 * without a view callback nothing is sent.
 */
package premium.callback;

import android.os.Bundle;

import java.io.Serializable;

import app.premium.diamonds.PremiumActivateExtendFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.premium.PremiumActivateExtendEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class PremiumActivateBundleCallback extends AbstractAsyncServiceCallback {
    /**
     * The same Bundle goes with every request.
     */
    public final Bundle bundle;

    public PremiumActivateBundleCallback(Bundle bundle, ViewController.Callback callback) {
        super(callback);
        this.bundle = bundle;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            final PremiumActivateExtendEntity entity = (PremiumActivateExtendEntity) result;
            final Class<PremiumActivateExtendFragment> screen = PremiumActivateExtendFragment.class;
            final ScreenRequest request = new ScreenRequest<>(screen, entity, bundle);
            callback.onResult(request);
        }
    }
}
