/*
 * Builds the same PrivacyFragment ScreenRequest as PrivacyCallback, from a PrivacyEntity result
 * and with null arguments, and passes it to the superclass's callback when one is set.
 */
package l.a.a.a.r.a.callbacks.gdpr;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.privacy.PrivacyFragment;

import org.pelrirel.android.v6.mvc.entity.gdpr.PrivacyEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class PrivacyFallbackCallback extends AbstractAsyncServiceCallback {

    public PrivacyFallbackCallback(GdprController base, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // A result of any type other than PrivacyEntity throws ClassCastException before the
            // callback is reached.
            ScreenRequest screenRequest = new ScreenRequest(PrivacyFragment.class, (PrivacyEntity) result, null);
            callback.onResult(screenRequest);
        }
    }
}
