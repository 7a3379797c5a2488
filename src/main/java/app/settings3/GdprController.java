/*
 * Sends one GDPR setting change to GDPRService asynchronously and routes the reply to this
 * controller's own update listener, tagged with an in_new_realm flag.
 */
package app.settings3;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.BaseController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.gdpr.GDPRService;

public class GdprController extends BaseController {

    /**
     * The anonymous callback captures inNewRealm, so each reply carries the flag passed to its own
     * call; the handling matches RealmSettingCallback.
     */
    public void updateGdprSetting(final int setting, final boolean value, final boolean inNewRealm) {
        GDPRService service = AsyncServiceFactory.createAsyncService(GDPRService.class,
                new AbstractAsyncServiceCallback(callback) {
                    @Override
                    public <E extends Serializable> void onServiceResult(E result) {
                        if (callback != null) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("in_new_realm", inNewRealm);
                            GdprController.this.updateListener.onResult(result, bundle);
                        }
                    }
                });
        // The service is created bound to the callback first, so the reply to this request reaches
        // it.
        service.updateSetting(setting, value);
    }
}
