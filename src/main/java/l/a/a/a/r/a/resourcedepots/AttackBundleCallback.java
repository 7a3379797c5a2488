/*
 * Opens AttackFragment with the service result as the screen's data and a Bundle fixed at
 * construction as its arguments.
 */
package l.a.a.a.r.a.resourcedepots;

import android.os.Bundle;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.attack.ui.AttackFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AttackBundleCallback extends AbstractAsyncServiceCallback {
    public final Bundle bundle;

    public AttackBundleCallback(RalsaLioController controller, ViewController.Callback callback,
                                Bundle bundle) {
        super(callback);
        this.bundle = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // With no view callback the result is dropped before any cast.
        if (callback != null) {
            // The cast throws ClassCastException for a result that is not an AttackEntity, while
            // null passes through.
            ScreenRequest request = new ScreenRequest<>(AttackFragment.class, (AttackEntity) result, bundle);
            callback.onResult(request);
        }
    }
}
