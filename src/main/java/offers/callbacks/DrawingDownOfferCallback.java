/*
 * Turns a non-null DrawingDownOfferEntity result into a ScreenRequest for DrawingDownOfferFragment
 * with no bundle and hands it to the callback.
 */
package offers.callbacks;

import java.io.Serializable;

import app.specialoffers.ui.DrawingDownOfferFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.specialOffers.DrawingDownOfferEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class DrawingDownOfferCallback extends AbstractAsyncServiceCallback {
    public DrawingDownOfferCallback(ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // Null results are ignored. Any other result must be a DrawingDownOfferEntity, or the cast
        // throws, and callback must be non-null.
        if (result != null) {
            ScreenRequest<DrawingDownOfferEntity> viewAndModel = new ScreenRequest<>(DrawingDownOfferFragment.class, (DrawingDownOfferEntity) result, null);
            this.callback.onResult(viewAndModel);
        }
    }
}
