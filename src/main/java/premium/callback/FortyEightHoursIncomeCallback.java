/*
 * Opens FortyEightHoursIncomeFragment with the service result, cast to
 * FortyEightHoursIncomeEntity, and the bundle stored at construction. A result of another type
 * throws ClassCastException before the screen request is built. A null result is passed on as a
 * null entity, and with no view callback set the result is dropped.
 */
package premium.callback;

import android.os.Bundle;

import java.io.Serializable;

import app.premium.diamonds.FortyEightHoursIncomeFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.premium.FortyEightHoursIncomeEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class FortyEightHoursIncomeCallback extends AbstractAsyncServiceCallback {
    /**
     * The same object goes with each screen request.
     */
    public final Bundle bundle;

    public FortyEightHoursIncomeCallback(Bundle bundle, ViewController.Callback callback) {
        super(callback);
        this.bundle = bundle;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            final FortyEightHoursIncomeEntity entity = (FortyEightHoursIncomeEntity) result;
            final Class<FortyEightHoursIncomeFragment> screen =
                    FortyEightHoursIncomeFragment.class;
            final ScreenRequest request = new ScreenRequest<>(screen, entity, bundle);
            callback.onResult(request);
        }
    }
}
