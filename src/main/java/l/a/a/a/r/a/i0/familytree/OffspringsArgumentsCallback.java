/*
 * Wraps an OffspringsEntity service result in a ScreenRequest for DescendantsFragment, attaching
 * the Bundle given at construction, and sends it to the view callback.
 */
package l.a.a.a.r.a.i0.familytree;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.meldenor.relatives.DescendantsFragment;

import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.OffspringsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class OffspringsArgumentsCallback extends AbstractAsyncServiceCallback {

    /**
     * Handed as is to the request, so keys set on it before the result arrives reach the fragment.
     */
    public final Bundle arguments;

    public OffspringsArgumentsCallback(FamilyTreeBaseController controller, ViewController.Callback callback,
                                       Bundle arguments) {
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
