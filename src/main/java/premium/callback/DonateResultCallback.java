/*
 * Opens DiamondsTransferFragment after a donate call, passing along the bundle given at
 * construction. The raw service result is sent with no cast, so any Serializable type or null is
 * accepted. Nothing happens if no view callback is set.
 */
package premium.callback;

import android.os.Bundle;

import java.io.Serializable;

import app.premium.diamonds.transfer.ui.DiamondsTransferFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class DonateResultCallback extends AbstractAsyncServiceCallback {
    /**
     * The same Bundle object is handed to each request.
     */
    public final Bundle bundle;

    public DonateResultCallback(Bundle bundle, ViewController.Callback callback) {
        super(callback);
        this.bundle = bundle;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            final Class<DiamondsTransferFragment> screen = DiamondsTransferFragment.class;
            final ScreenRequest request = new ScreenRequest<>(screen, result, bundle);
            callback.onResult(request);
        }
    }
}
