/*
 * Wraps a RelativesEntity service result in a ScreenRequest for RelativesFragment, attaching the
 * Bundle given at construction, and hands it to the view callback.
 */
package l.a.a.a.r.a.i0.familytree;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.meldenor.relatives.RelativesFragment;

import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.RelativesEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class RelativesArgumentsCallback extends AbstractAsyncServiceCallback {

    /**
     * Handed as is to the request, so the fragment sees the same Bundle object, including any keys
     * set before the result arrived.
     */
    public final Bundle arguments;

    public RelativesArgumentsCallback(RelativesSectionController controller, ViewController.Callback callback,
                                      Bundle arguments) {
        super(callback);
        this.arguments = arguments;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            Serializable param = (RelativesEntity) result;
            ScreenRequest screenRequest = new ScreenRequest(
                    RelativesFragment.class, param, arguments);
            callback.onResult(screenRequest);
        }
    }
}
