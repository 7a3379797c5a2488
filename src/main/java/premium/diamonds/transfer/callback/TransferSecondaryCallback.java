/*
 * Builds the same argumentless DiamondsTransferFragment request as TransferResultCallback, but
 * takes a TransferSecondaryGroup at construction.
 */
package premium.diamonds.transfer.callback;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.premium.diamonds.transfer.ui.DiamondsTransferFragment;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class TransferSecondaryCallback extends AbstractAsyncServiceCallback {
    public TransferSecondaryCallback(TransferSecondaryGroup transferSecondaryGroup, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E e) {
        // The result is passed uncast, so any type or null reaches the request; nothing happens
        // without a callback.
        if (this.callback != null) {
            this.callback.onResult(new ScreenRequest(DiamondsTransferFragment.class, e, null));
        }
    }
}
