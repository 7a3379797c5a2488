/*
 * Opens TenHoursIncomeFragment with the service result, cast to TenHoursIncomeEntity, and the
 * bundle given at construction. Any other result type throws ClassCastException, and a null result
 * still opens the screen with a null entity. Nothing happens if the view callback is null.
 */
package premium.callback;

import android.os.Bundle;

import java.io.Serializable;

import app.premium.diamonds.TenHoursIncomeFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.premium.TenHoursIncomeEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class TenHoursIncomeCallback extends AbstractAsyncServiceCallback {
    /**
     * The same Bundle object accompanies every screen request from this callback.
     */
    public final Bundle bundle;

    public TenHoursIncomeCallback(Bundle bundle, ViewController.Callback callback) {
        super(callback);
        this.bundle = bundle;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            final TenHoursIncomeEntity entity = (TenHoursIncomeEntity) result;
            final Class<TenHoursIncomeFragment> screen = TenHoursIncomeFragment.class;
            final ScreenRequest request = new ScreenRequest<>(screen, entity, bundle);
            callback.onResult(request);
        }
    }
}
