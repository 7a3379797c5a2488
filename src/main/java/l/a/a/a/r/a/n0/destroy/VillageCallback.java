/*
 * Turns a service result into a request to open VillageFragment, with the result cast to
 * VillageEntity and no bundle, and passes it to any view callback.
 */
package l.a.a.a.r.a.n0.destroy;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.village.ui.VillageFragment;

import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class VillageCallback extends AbstractAsyncServiceCallback {
    public VillageCallback(DestroyPointLoader loader, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (this.callback != null) {
            // A null result yields a request with a null entity rather than being skipped.
            ScreenRequest request = new ScreenRequest<>(VillageFragment.class, (VillageEntity) result, null);
            this.callback.onResult(request);
        }
    }
}
