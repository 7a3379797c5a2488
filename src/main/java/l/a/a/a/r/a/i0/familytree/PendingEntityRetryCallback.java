/*
 * Routes a PendingEntity result to PendingMarriagesFragment with the bundle stored at
 * construction; its handling matches PendingEntityRelayCallback exactly.
 */
package l.a.a.a.r.a.i0.familytree;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.meldenor.relatives.PendingMarriagesFragment;
import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.PendingEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class PendingEntityRetryCallback extends AbstractAsyncServiceCallback {
    public final Bundle bundle;

    public PendingEntityRetryCallback(FamilyTreeBaseController controller, ViewController.Callback callback, Bundle bundle) {
        super(callback);
        this.bundle = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // A null callback means the result is ignored; otherwise the cast requires a PendingEntity
        // and the stored bundle is passed through unchanged.
        if (callback != null) {
            ScreenRequest request = new ScreenRequest<>(PendingMarriagesFragment.class, (PendingEntity) result, bundle);
            callback.onResult(request);
        }
    }
}
