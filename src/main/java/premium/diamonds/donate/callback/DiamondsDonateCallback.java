/*
 * Passes the donation service result to the view-controller callback as an argumentless request
 * for DonateFragment.
 */
package premium.diamonds.donate.callback;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.premium.diamonds.donate.DonateFragment;

import org.pelrirel.android.v6.mvc.entity.premium.diamonds.donate.DiamondsDonateEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class DiamondsDonateCallback extends AbstractAsyncServiceCallback {
    public DiamondsDonateCallback(DonateCallbackGroup donateCallbackGroup, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E e) {
        // No callback means no request. A null result is forwarded as null, and a result of
        // another type throws ClassCastException.
        if (this.callback != null) {
            this.callback.onResult(new ScreenRequest(DonateFragment.class, (DiamondsDonateEntity) e, null));
        }
    }
}
