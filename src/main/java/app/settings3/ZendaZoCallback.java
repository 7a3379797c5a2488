package app.settings3;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.zendazo.ZendaZoSettingsFragment;

import org.pelrirel.android.v6.mvc.entity.zendaZo.ZendaZoEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Opens ZendaZoSettingsFragment with the received realm data; nothing is sent when there is no
 * view callback.
 */
public class ZendaZoCallback extends AbstractAsyncServiceCallback {

    public ZendaZoCallback(GdprController controller, ViewController.Callback viewControllerCallback) {
        super(viewControllerCallback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // The result must be a ZendaZoEntity, or this cast throws.
            ZendaZoEntity zendaZoEntity = (ZendaZoEntity) result;
            ScreenRequest request = new ScreenRequest<>(ZendaZoSettingsFragment.class, zendaZoEntity, null);
            callback.onResult(request);
        }
    }
}
