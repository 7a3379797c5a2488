/*
 * Passes any service result, without casting, to the callback as a ScreenRequest for
 * ProfileTabsFragment with no bundle.
 */
package app.meldenor.governor;

import java.io.Serializable;

import app.meldenor.profile3.ProfileTabsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class MeldeNorCallback extends AbstractAsyncServiceCallback {
    public MeldeNorCallback(FamilyTreeScreen famylyTreeScreen, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // Because the ScreenRequest is raw, no cast is applied and a result of any
            // Serializable type is accepted.
            ScreenRequest<E> viewAndModel = new ScreenRequest(ProfileTabsFragment.class, result, null);
            callback.onResult(viewAndModel);
        }
    }
}
