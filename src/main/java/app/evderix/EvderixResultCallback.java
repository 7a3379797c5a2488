/*
 * Turns an async service result into a ScreenRequest for EvderixPurchaseTabsFragment, with no
 * argument bundle, and passes it to the inherited callback.
 */
package app.evderix;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.evderix.purchase.EvderixPurchaseTabsFragment;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class EvderixResultCallback extends AbstractAsyncServiceCallback {
    public EvderixResultCallback(EvderixModule evderixModule, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E data) {
        // Only the data is checked; a null result produces no request at all.
        if (data != null) {
            ScreenRequest<E> request = new ScreenRequest<>(EvderixPurchaseTabsFragment.class, data, null);
            callback.onResult(request);
        }
    }
}
