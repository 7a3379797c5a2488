/*
 * Opens DescendantsFragment by passing an OffspringsEntity result and the Bundle stored at
 * construction to the view callback as a ScreenRequest.
 */
package l.a.a.a.r.a.i0.familytree;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.meldenor.relatives.DescendantsFragment;

import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.OffspringsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class OffspringsBundleCallback extends AbstractAsyncServiceCallback {

    /**
     * This same Bundle object goes into the request; no copy is made here.
     */
    public final Bundle arguments;

    public OffspringsBundleCallback(FamilyTreeBaseController controller, ViewController.Callback callback, Bundle arguments) {
        super(callback);
        this.arguments = arguments;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            Serializable param = (OffspringsEntity) result;
            ScreenRequest screenRequest = new ScreenRequest(
                    DescendantsFragment.class, param, arguments);
            callback.onResult(screenRequest);
        }
    }
}
