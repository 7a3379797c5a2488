/*
 * Opens HolidayProtectionFragment with the result, cast to HolidayProtectionEntity, and a bundle
 * fixed at construction. It is the bundle-carrying counterpart of HolidayProtectionCallback, which
 * sends null instead. A result of any other type throws ClassCastException, null is passed on
 * unchanged, and nothing happens without a view callback.
 */
package premium.callback;

import android.os.Bundle;

import java.io.Serializable;

import app.premium.diamonds.HolidayProtectionFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.premium.HolidayProtectionEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class HolidayProtectionBundleCallback extends AbstractAsyncServiceCallback {
    /**
     * Handed as-is to every request built here.
     */
    public final Bundle bundle;

    public HolidayProtectionBundleCallback(Bundle bundle, ViewController.Callback callback) {
        super(callback);
        this.bundle = bundle;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            final HolidayProtectionEntity entity = (HolidayProtectionEntity) result;
            final Class<HolidayProtectionFragment> screen = HolidayProtectionFragment.class;
            final ScreenRequest request = new ScreenRequest<>(screen, entity, bundle);
            callback.onResult(request);
        }
    }
}
