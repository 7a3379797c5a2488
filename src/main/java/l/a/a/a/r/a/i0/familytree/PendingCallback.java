/*
 * Builds a ScreenRequest for PendingCourtFragment from a PendingEntity result and the Bundle
 * stored at construction, then delivers it to the view callback.
 */
package l.a.a.a.r.a.i0.familytree;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.meldenor.relatives.PendingCourtFragment;

import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.PendingEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class PendingCallback extends AbstractAsyncServiceCallback {

    /**
     * Reused as is for the request; this class does not read or modify it.
     */
    public final Bundle arguments;

    public PendingCallback(MarriageSectionController controller, ViewController.Callback callback, Bundle arguments) {
        super(callback);
        this.arguments = arguments;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            Serializable param = (PendingEntity)result;
            ScreenRequest screenRequest = new ScreenRequest(
                    PendingCourtFragment.class, param, arguments);
            callback.onResult(screenRequest);
        }
    }
}
