/*
 * Turns a service result into a request to open the court screen, passing along a bundle that is
 * fixed when the callback is built and then reused for every result it receives.
 */
package l.a.a.a.r.a.i0.familytree;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.meldenor.relatives.CourtFragment;
import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.CourtEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class CourtEntityCallback extends AbstractAsyncServiceCallback {
    public final Bundle bundle;

    public CourtEntityCallback(FamilyTreeBaseController controller, ViewController.Callback callback, Bundle bundle) {
        super(callback);
        this.bundle = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // The cast throws ClassCastException if the service returns anything other than a
            // CourtEntity; the bundle rides along unchanged.
            ScreenRequest request = new ScreenRequest<>(CourtFragment.class, (CourtEntity) result, bundle);
            callback.onResult(request);
        }
    }
}
