/*
 * Routes a resource-casket service result to the view-controller callback as a request for
 * ResourceCasketsFragment, without screen arguments.
 */
package premium.callback;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.premium.diamonds.ResourceCasketsFragment;

import org.pelrirel.android.v6.mvc.entity.premium.ResourceCasketsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class ResourceCasketReceiveCallback extends AbstractAsyncServiceCallback {
    public ResourceCasketReceiveCallback(CasketCallbackGroup resourceCasketCallbackGroup, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E e) {
        // With no callback the result is dropped; a null result passes the cast and is forwarded
        // as null.
        if (this.callback != null) {
            this.callback.onResult(new ScreenRequest(ResourceCasketsFragment.class, (ResourceCasketsEntity) e, null));
        }
    }
}
