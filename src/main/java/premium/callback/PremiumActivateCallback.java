/*
 * Opens PremiumActivateExtendFragment with the service result, cast to
 * PremiumActivateExtendEntity, and a null bundle; of its constructor arguments, only the view
 * callback is kept. A result of another type throws ClassCastException, and without a view
 * callback the result is dropped.
 */
package premium.callback;

import java.io.Serializable;

import app.premium.diamonds.PremiumActivateExtendFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.premium.PremiumActivateExtendEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class PremiumActivateCallback extends AbstractAsyncServiceCallback {

    public PremiumActivateCallback(PremiumActivateModule module, ViewController.Callback callback) {
        super(callback);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            ScreenRequest request = new ScreenRequest<>(PremiumActivateExtendFragment.class, (PremiumActivateExtendEntity) result, null);
            callback.onResult(request);
        }
    }
}
