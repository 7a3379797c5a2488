/*
 * Converts the service result into a request for TenHoursIncomeFragment with no screen arguments
 * and passes it to the view-controller callback.
 */
package premium.callback;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.premium.diamonds.TenHoursIncomeFragment;

import org.pelrirel.android.v6.mvc.entity.premium.TenHoursIncomeEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class TenHoursIncomeReceiveCallback extends AbstractAsyncServiceCallback {
    public TenHoursIncomeReceiveCallback(PremiumCallbackGroup premiumCallbackGroup, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E e) {
        // A missing callback silently drops the result; a result that is not a
        // TenHoursIncomeEntity throws ClassCastException.
        if (this.callback != null) {
            this.callback.onResult(new ScreenRequest(TenHoursIncomeFragment.class, (TenHoursIncomeEntity) e, null));
        }
    }
}
