/*
 * Turns a PalaceHomeEntity result into a ScreenRequest for PalaceHomeFragment, with no arguments
 * bundle, and hands it to the view callback.
 */
package l.a.a.a.r.a.i0.familytree;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import ui.palace.PalaceHomeFragment;

import org.pelrirel.android.v6.mvc.entity.meldenor.PalaceHomeEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class PalaceHomeCallback extends AbstractAsyncServiceCallback {

    public PalaceHomeCallback(FamilyTreeBaseController controller, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            Serializable param = (PalaceHomeEntity) result;
            ScreenRequest screenRequest = new ScreenRequest(PalaceHomeFragment.class, param, null);
            callback.onResult(screenRequest);
        }
    }
}
