/*
 * Opens PrivacyFragment through the inherited callback, with a service result as its PrivacyEntity
 * and no argument bundle.
 */
package app.settings2;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.privacy.PrivacyFragment;

import org.pelrirel.android.v6.mvc.entity.gdpr.PrivacyEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class PrivacyCallback extends AbstractAsyncServiceCallback {
    
    public PrivacyCallback (PushSettingsModule module, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult (E data) {
        if (callback != null) {
            // Null is passed on as null; a result that is not a PrivacyEntity throws
            // ClassCastException.
            ScreenRequest request = new ScreenRequest<>(PrivacyFragment.class, (PrivacyEntity) data, null);
            callback.onResult(request);
        }
    }

}
