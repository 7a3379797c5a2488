/*
 * Opens HolidayProtectionFragment with the service result, cast to HolidayProtectionEntity, and a
 * null bundle; the constructor keeps only the view callback. A result of another type throws
 * ClassCastException, and without a view callback the result is dropped.
 */
package premium.callback;

import java.io.Serializable;

import app.premium.diamonds.HolidayProtectionFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.premium.HolidayProtectionEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class HolidayProtectionCallback extends AbstractAsyncServiceCallback {

    public HolidayProtectionCallback(PremiumModule villageModule, ViewController.Callback callback) {
        super(callback);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            ScreenRequest request = new ScreenRequest<>(HolidayProtectionFragment.class, (HolidayProtectionEntity) result, null);
            callback.onResult(request);
        }
    }
}
