/*
 * Opens ChristmasGiftFragment with the service result cast to BaseEntity, in a ScreenRequest with
 * no arguments, once a view callback is present.
 */
package ui.ranking;

import java.io.Serializable;

import l.a.a.a.r.c.christmasgift.ChristmasGiftFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class ForwardingCallback extends AbstractAsyncServiceCallback {

    public ForwardingCallback(RankingBaseController controller, ViewController.Callback viewControllerCallback) {
        super(viewControllerCallback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E serializable) {
        if (callback != null) {
            // The cast to BaseEntity throws ClassCastException for any non-null result not derived
            // from it.
            ScreenRequest screenRequest = new ScreenRequest<>(ChristmasGiftFragment.class, (BaseEntity) serializable, null);
            callback.onResult(screenRequest);
        }
    }
}
