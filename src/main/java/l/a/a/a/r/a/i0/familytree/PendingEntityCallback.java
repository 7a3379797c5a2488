/*
 * Wraps a PendingEntity result in a ScreenRequest for PendingCourtFragment, keeping the
 * constructor's bundle for that screen.
 */
package l.a.a.a.r.a.i0.familytree;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.meldenor.relatives.PendingCourtFragment;
import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.PendingEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class PendingEntityCallback extends AbstractAsyncServiceCallback {
    public final Bundle bundle;

    public PendingEntityCallback(FamilyTreeBaseController controller, ViewController.Callback callback, Bundle bundle) {
        super(callback);
        this.bundle = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // Nothing happens when no callback is registered; a result of another type makes the cast
        // throw ClassCastException before anything is sent.
        if (callback != null) {
            ScreenRequest request = new ScreenRequest<>(PendingCourtFragment.class, (PendingEntity) result, bundle);
            callback.onResult(request);
        }
    }
}
