/*
 * Shows a PendingEntity result on PendingMarriagesFragment, whereas PendingEntityCallback targets
 * PendingCourtFragment; the constructor's bundle goes along.
 */
package l.a.a.a.r.a.i0.familytree;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.meldenor.relatives.PendingMarriagesFragment;
import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.PendingEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class PendingEntityRelayCallback extends AbstractAsyncServiceCallback {
    public final Bundle bundle;

    public PendingEntityRelayCallback(FamilyTreeBaseController controller, ViewController.Callback callback, Bundle bundle) {
        super(callback);
        this.bundle = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // When callback is null the result is discarded without a screen request; otherwise the
        // result must be a PendingEntity for the cast to succeed.
        if (callback != null) {
            ScreenRequest request = new ScreenRequest<>(PendingMarriagesFragment.class, (PendingEntity) result, bundle);
            callback.onResult(request);
        }
    }
}
