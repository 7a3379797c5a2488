/*
 * Delivers a service result to the court screen together with the bundle stored at construction,
 * handling it the same way as CourtEntityCallback.
 */
package l.a.a.a.r.a.i0.familytree;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.meldenor.relatives.CourtFragment;
import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.CourtEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class CourtEntityRelayCallback extends AbstractAsyncServiceCallback {
    public final Bundle bundle;

    public CourtEntityRelayCallback(FamilyTreeBaseController controller, ViewController.Callback callback, Bundle bundle) {
        super(callback);
        this.bundle = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // With no callback registered the result is dropped and no screen request is built;
        // otherwise the result must be a CourtEntity for the cast to succeed.
        if (callback != null) {
            ScreenRequest request = new ScreenRequest<>(CourtFragment.class, (CourtEntity) result, bundle);
            callback.onResult(request);
        }
    }
}
