/*
 * Opens RelativesFragment by turning a RelativesEntity result into a ScreenRequest with no
 * arguments bundle and passing it to the view callback.
 */
package l.a.a.a.r.a.i0.familytree;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.meldenor.relatives.RelativesFragment;

import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.RelativesEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class RelativesCallback extends AbstractAsyncServiceCallback {

    public RelativesCallback(RelativesSectionController controller, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            Serializable param = (RelativesEntity) result;
            ScreenRequest screenRequest = new ScreenRequest(RelativesFragment.class, param, null);
            callback.onResult(screenRequest);
        }
    }
}
