/*
 * Opens VacationModeFragment with the service result, cast to VacantionModEntity, and the bundle
 * fixed at construction. A result of another type throws ClassCastException, and a null one is
 * forwarded as a null entity. With no view callback set, nothing is forwarded.
 */
package premium.callback;

import android.os.Bundle;

import java.io.Serializable;

import app.premium.diamonds.VacationModeFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.premium.VacantionModEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class VacationModCallback extends AbstractAsyncServiceCallback {
    /**
     * Sent as-is with each request.
     */
    public final Bundle bundle;

    public VacationModCallback(Bundle bundle, ViewController.Callback callback) {
        super(callback);
        this.bundle = bundle;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            final VacantionModEntity entity = (VacantionModEntity) result;
            final Class<VacationModeFragment> screen = VacationModeFragment.class;
            final ScreenRequest request = new ScreenRequest<>(screen, entity, bundle);
            callback.onResult(request);
        }
    }
}
