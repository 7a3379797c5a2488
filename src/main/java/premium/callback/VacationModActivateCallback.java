/*
 * Forwards the activation result to the view-controller callback as a request for
 * VacationModeFragment, with no screen arguments.
 */
package premium.callback;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.premium.diamonds.VacationModeFragment;

import org.pelrirel.android.v6.mvc.entity.premium.VacantionModEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class VacationModActivateCallback extends AbstractAsyncServiceCallback {
    public VacationModActivateCallback(VillageModule villageModule, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E e) {
        if (this.callback != null) {
            // The result must be a VacantionModEntity or null; any other type throws
            // ClassCastException at the cast.
            this.callback.onResult(new ScreenRequest(VacationModeFragment.class, (VacantionModEntity) e, null));
        }
    }
}
