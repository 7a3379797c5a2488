/*
 * Opens RelativesFragment with a RelativesEntity result; unlike the relay variant, it keeps no
 * bundle.
 */
package l.a.a.a.r.a.i0.familytree;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.meldenor.relatives.RelativesFragment;
import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.RelativesEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class RelativesEntityCallback extends AbstractAsyncServiceCallback {

    public RelativesEntityCallback(FamilyTreeBaseController controller, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // The screen request gets null in place of a bundle, so the relatives screen receives
            // no extra arguments along this path; a null callback skips it entirely.
            ScreenRequest request = new ScreenRequest<>(RelativesFragment.class, (RelativesEntity) result, null);
            callback.onResult(request);
        }
    }
}
