/*
 * Opens RelativesFragment with a RelativesEntity result and the bundle given at construction,
 * where RelativesEntityCallback sends null instead.
 */
package l.a.a.a.r.a.i0.familytree;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.meldenor.relatives.RelativesFragment;
import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.RelativesEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class RelativesEntityRelayCallback extends AbstractAsyncServiceCallback {
    public final Bundle bundle;

    public RelativesEntityRelayCallback(FamilyTreeBaseController controller, ViewController.Callback callback, Bundle bundle) {
        super(callback);
        this.bundle = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // Without a registered callback the result is dropped; a result that is not a
        // RelativesEntity makes the cast throw ClassCastException.
        if (callback != null) {
            ScreenRequest request = new ScreenRequest<>(RelativesFragment.class, (RelativesEntity) result, bundle);
            callback.onResult(request);
        }
    }
}
