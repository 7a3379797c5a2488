/*
 * Opens ResourceCasketsFragment with the service result, cast to ResourceCasketsEntity, and the
 * bundle stored at construction. A result of another type throws ClassCastException before any
 * request is built, and null is passed on as a null entity. When no view callback is set, the
 * result is ignored.
 */
package premium.callback;

import android.os.Bundle;

import java.io.Serializable;

import app.premium.diamonds.ResourceCasketsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.premium.ResourceCasketsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ResourceCasketsCallback extends AbstractAsyncServiceCallback {
    /**
     * Reused unchanged for each request.
     */
    public final Bundle bundle;

    public ResourceCasketsCallback(Bundle bundle, ViewController.Callback callback) {
        super(callback);
        this.bundle = bundle;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            final ResourceCasketsEntity entity = (ResourceCasketsEntity) result;
            final Class<ResourceCasketsFragment> screen = ResourceCasketsFragment.class;
            final ScreenRequest request = new ScreenRequest<>(screen, entity, bundle);
            callback.onResult(request);
        }
    }
}
