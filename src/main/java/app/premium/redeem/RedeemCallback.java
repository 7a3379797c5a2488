/*
 * On a service result, casts it to a RedeemEntity and sends a request to show the redeem code
 * fragment with it through the view callback, if one is set.
 */
package app.premium.redeem;

import java.io.Serializable;

import app.premium.home.RedeemCodeFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvcfork.entity.premium.RedeemEntity;

public class RedeemCallback extends AbstractAsyncServiceCallback {

    public RedeemCallback(PremiumRedeemController controller, ViewController.Callback callback){
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // A result of any other type throws ClassCastException at this cast.
            ScreenRequest<RedeemEntity> screenRequest = new ScreenRequest(RedeemCodeFragment.class, (RedeemEntity) result, null);
            callback.onResult(screenRequest);
        }
    }
}
