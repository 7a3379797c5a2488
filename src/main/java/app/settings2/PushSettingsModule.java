/*
 * Sends a push-setting change and shows the answer. updatePushSettings builds an
 * OtherSettingsAsyncService, calls changePushSettings on it at once, and routes the result to
 * OtherSettingsFragment through the module's callback.
 */
package app.settings2;

import java.io.Serializable;

import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;
import app.ui.settings.OtherSettingsFragment;

import org.pelrirel.android.v6.mvc.entity.settings.OtherSettingsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.settings.OtherSettingsAsyncService;

public class PushSettingsModule extends BaseController {

    public void updatePushSettings(int pushType, boolean major) {
        AsyncServiceFactory.createAsyncService(OtherSettingsAsyncService.class,
                new AbstractAsyncServiceCallback(callback) {
                    @Override
                    public <E extends Serializable> void onServiceResult(E data) {
                        if (callback != null) {
                            ScreenRequest request =
                                    new ScreenRequest<>(OtherSettingsFragment.class, (OtherSettingsEntity) data, null);
                            callback.onResult(request);
                        }
                    }
                }
        ).changePushSettings(pushType, major);
    }

}
