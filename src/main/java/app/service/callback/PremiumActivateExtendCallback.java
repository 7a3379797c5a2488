/*
 * Wraps a premium activate/extend service result in a ScreenRequest for
 * PremiumActivateExtendFragment. The request goes to the view controller callback held by the
 * superclass.
 */
package app.service.callback;

import java.io.Serializable;

import app.premium.diamonds.PremiumActivateExtendFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.premium.PremiumActivateExtendEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class PremiumActivateExtendCallback extends AbstractAsyncServiceCallback {
    public PremiumActivateExtendCallback(LanneTraControllerBase newsController, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // Without a callback the result is discarded.
        if (callback == null) {
            return;
        }
        // The cast requires a PremiumActivateExtendEntity or null; any other result type throws
        // ClassCastException here.
        ScreenRequest screenRequest = new ScreenRequest<>(PremiumActivateExtendFragment.class, (PremiumActivateExtendEntity)result, null);
        callback.onResult(screenRequest);
    }
}
