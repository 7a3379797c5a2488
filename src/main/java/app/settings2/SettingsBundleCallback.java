/*
 * Opens SettingsFragment with a service result as its SettingsEntity and the argument bundle fixed
 * at construction. The request goes to the inherited callback, but only while that callback is
 * non-null.
 */
package app.settings2;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.ui.settings.SettingsFragment;

import org.pelrirel.android.v6.mvc.entity.settings.SettingsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class SettingsBundleCallback extends AbstractAsyncServiceCallback {
    public final Bundle arguments;

    public SettingsBundleCallback(PushSettingsModule module, ViewController.Callback callback, Bundle arguments) {
        super(callback);
        // The same bundle, possibly null, is passed to every request this callback builds.
        this.arguments = arguments;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E data) {
        if (callback != null) {
            // Null passes the cast; a result of another type throws ClassCastException.
            ScreenRequest request =
                    new ScreenRequest<>(SettingsFragment.class, (SettingsEntity) data, arguments);
            callback.onResult(request);
        }
    }
}
