/*
 * Wraps the loaded ZendaZoEntity in a ScreenRequest for ZendaZoFragment and passes it to the
 * callback; when the callback is null the result is dropped.
 */
package app.nomads.ranking;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.zendazo.ZendaZoFragment;

import org.pelrirel.android.v6.mvc.entity.zendaZo.ZendaZoEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class ZendaZoCallback extends AbstractAsyncServiceCallback {

    public ZendaZoCallback(NomadsLockDialog.LockDialogController callbackFragment, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E data) {
        // No callback means the request was cancelled, so no screen is opened.
        if (callback != null) {
            ScreenRequest request = new ScreenRequest<>(ZendaZoFragment.class,
                    (ZendaZoEntity) data, null);
            callback.onResult(request);
        }
    }
}
