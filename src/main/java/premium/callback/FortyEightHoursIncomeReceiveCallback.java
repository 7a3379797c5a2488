/*
 * Turns a finished async service result into a request to open FortyEightHoursIncomeFragment, and
 * hands that request to the view-controller callback given at construction.
 */
package premium.callback;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.premium.diamonds.FortyEightHoursIncomeFragment;

import org.pelrirel.android.v6.mvc.entity.premium.FortyEightHoursIncomeEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class FortyEightHoursIncomeReceiveCallback extends AbstractAsyncServiceCallback {
    public FortyEightHoursIncomeReceiveCallback(PremiumCallbackGroup premiumCallbackGroup, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E e) {
        // A null callback drops the result with no request. A null result still goes through,
        // since casting null succeeds, while a result of another type throws ClassCastException.
        if (this.callback != null) {
            this.callback.onResult(new ScreenRequest(FortyEightHoursIncomeFragment.class, (FortyEightHoursIncomeEntity) e, null));
        }
    }
}
