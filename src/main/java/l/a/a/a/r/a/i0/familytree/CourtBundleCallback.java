/*
 * Wraps a CourtEntity service result in a ScreenRequest for CourtFragment, attaching the Bundle
 * given at construction, and passes it on to the view callback.
 */
package l.a.a.a.r.a.i0.familytree;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.meldenor.relatives.CourtFragment;

import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.CourtEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class CourtBundleCallback extends AbstractAsyncServiceCallback {

    /**
     * Handed unchanged to each ScreenRequest this callback builds, so later changes to the Bundle
     * show up in requests made afterwards.
     */
    public final Bundle arguments;

    public CourtBundleCallback(FamilyTreeSectionController controller, ViewController.Callback callback, Bundle arguments) {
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
