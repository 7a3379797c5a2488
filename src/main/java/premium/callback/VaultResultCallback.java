/*
 * Sends the service result to the view-controller callback as a request for VaultFragment with no
 * screen arguments.
 */
package premium.callback;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.premium.diamonds.VaultFragment;

import org.pelrirel.android.v6.mvc.entity.premium.VaultEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class VaultResultCallback extends AbstractAsyncServiceCallback {
    public VaultResultCallback(ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E e) {
        // A null result throws here, before the callback check, even when no callback is set; a
        // result that is not a VaultEntity throws ClassCastException below.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(e, "result");
        if (this.callback != null) {
            this.callback.onResult(new ScreenRequest(VaultFragment.class, (VaultEntity) e, null));
        }
    }
}
