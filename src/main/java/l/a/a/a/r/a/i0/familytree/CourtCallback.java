/*
 * Builds a ScreenRequest for CourtFragment from a CourtEntity result and the Bundle stored at
 * construction, then delivers it to the view callback.
 */
package l.a.a.a.r.a.i0.familytree;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.meldenor.relatives.CourtFragment;

import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.CourtEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class CourtCallback extends AbstractAsyncServiceCallback {

    /**
     * Passed as the third ScreenRequest argument as is; no keys are added or read here.
     */
    public final Bundle arguments;

    public CourtCallback(FamilyTreeSectionController controller, ViewController.Callback callback, Bundle arguments) {
        super(callback);
        this.arguments = arguments;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            Serializable param = (CourtEntity) result;
            ScreenRequest screenRequest = new ScreenRequest(CourtFragment.class, param, arguments);
            callback.onResult(screenRequest);
        }
    }
}
