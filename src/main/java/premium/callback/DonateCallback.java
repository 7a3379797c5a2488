/*
 * Opens DonateFragment with the donate entity from the async service and the bundle fixed at
 * construction. The result is cast to DiamondsDonateEntity, so any other type throws
 * ClassCastException, while null passes through as the entity. Nothing is sent when no view
 * callback is set.
 */
package premium.callback;

import android.os.Bundle;

import java.io.Serializable;

import app.premium.diamonds.donate.DonateFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.premium.diamonds.donate.DiamondsDonateEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class DonateCallback extends AbstractAsyncServiceCallback {
    /**
     * Passed unchanged with every screen request this callback makes.
     */
    public final Bundle bundle;

    public DonateCallback(Bundle bundle, ViewController.Callback callback) {
        super(callback);
        this.bundle = bundle;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            DiamondsDonateEntity entity = (DiamondsDonateEntity) result;
            final Class<DonateFragment> screen = DonateFragment.class;
            final ScreenRequest request = new ScreenRequest<>(screen, entity, bundle);
            callback.onResult(request);
        }
    }
}
