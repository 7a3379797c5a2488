/*
 * Opens OtherSettingsFragment through the inherited callback with an OtherSettingsEntity that is
 * never null. A service result is cast, and a missing result is replaced by a new entity.
 */
package app.settings2;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.ui.settings.OtherSettingsFragment;

import org.pelrirel.android.v6.mvc.entity.settings.OtherSettingsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class OtherSettingsCallback extends AbstractAsyncServiceCallback {

    public OtherSettingsCallback (PushSettingsModule module, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult (E data) {
        // With a null callback, neither branch runs and no entity is built.
        if (callback != null) {
            ScreenRequest request;
            if (data != null) {
                // A non-null result of another type throws ClassCastException.
                request = new ScreenRequest<>(OtherSettingsFragment.class, (OtherSettingsEntity) data, null);
            } else {
                // No data from the service: show the screen with an empty entity
                OtherSettingsEntity entity = new OtherSettingsEntity();
                request = new ScreenRequest<>(OtherSettingsFragment.class, entity, null);
            }
            callback.onResult(request);
        }
    }
}
