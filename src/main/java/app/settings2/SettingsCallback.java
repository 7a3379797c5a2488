/*
 * Opens SettingsFragment with a service result as its SettingsEntity and no arguments; unlike
 * SettingsBundleCallback, it carries no bundle.
 */
package app.settings2;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.ui.settings.SettingsFragment;

import org.pelrirel.android.v6.mvc.entity.settings.SettingsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class SettingsCallback extends AbstractAsyncServiceCallback {

    public SettingsCallback (PushSettingsModule module, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult (E data) {
        if(callback != null){
            // The request is sent only with a non-null callback. Null data passes the cast, and
            // other types throw ClassCastException.
            ScreenRequest request = new ScreenRequest<>(SettingsFragment.class, (SettingsEntity) data, null);
            callback.onResult(request);
        }
    }
}
