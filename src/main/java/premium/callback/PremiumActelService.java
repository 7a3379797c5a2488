/*
 * Controller that sends purchase intentions and phone or pin verification requests through
 * PremiumMainAsyncService. sendIntention logs an analytics event and fires its request with a null
 * callback, so the outcome is not reported back here. sendVerification attaches an inline callback
 * that reports the status entity to updateListener. On success, the bundle's
 * "actel_sent_data_state" is 2 for a first send or 3 for a resend, while ActelStatusCallback uses
 * 1 for the same key.
 */
package premium.callback;

import android.os.Bundle;

import java.io.Serializable;

import app.analytics.AppsFlyerTracker;
import app.ui.controller.BaseController;

import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;
import org.pelrirel.android.v6.mvc.entity.premium.SendToActelStatusEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;

public class PremiumActelService extends BaseController {

    public void sendIntention(String productId, boolean isFromRenewScreen, PremiumMainAsyncService.RealPrice realPrice) {
        // The event is logged before the request is sent, whether or not the request later
        // succeeds.
        AppsFlyerTracker.logEvent("PurchaseIntention", null);
        PremiumMainAsyncService service = AsyncServiceFactory.createAsyncService
                (PremiumMainAsyncService.class, null);
        service.sendIntention(productId, isFromRenewScreen, realPrice);
    }

    public void sendVerification(String productSku, boolean isResend, String phoneNumber, String
            pinCode) {
        final PremiumMainAsyncService service = AsyncServiceFactory.createAsyncService
                (PremiumMainAsyncService.class, new AbstractAsyncServiceCallback(callback) {
            @SuppressWarnings("unchecked")
            @Override
            public <E extends Serializable> void onServiceResult(E e) {
                if (callback != null) {
                    final SendToActelStatusEntity entity = (SendToActelStatusEntity) e;
                    if (entity != null) {
                        if (entity.isSuccess()) {
                            final Bundle args = new Bundle();
                            // isResend is captured from the method argument; for example, isResend
                            // true gives state 3 and false gives 2.
                            if (isResend) {
                                args.putInt("actel_sent_data_state", 3);
                            } else {
                                args.putInt("actel_sent_data_state", 2);
                            }
                            updateListener.onResult(entity, args);
                        } else {
                            // A failure still reaches the listener, but with null extras; a null
                            // entity reaches nobody.
                            updateListener.onResult(entity, null);
                        }
                    }
                }
            }
        });
        // Both branches pass the same three arguments; only the service method differs.
        if (isResend) {
            service.sendPincode(productSku, phoneNumber, pinCode);
        } else {
            service.sendPhoneNumber(productSku, phoneNumber, pinCode);
        }
    }
}
