/*
 * Wraps a service result as an AttackEntity in a request for AttackFragment, attaches the bundle
 * given at construction, and passes the request to the view callback when one is set.
 */
package app.mvc.service.callback;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.attack.ui.AttackFragment;

import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AttackReportCallback extends AbstractAsyncServiceCallback {
    public final Bundle bundle;

    public AttackReportCallback(MapSearchBase base, ViewController.Callback callback, Bundle bundle) {
        super(callback);
        this.bundle = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // With no view callback the result is dropped and nothing opens.
        if (this.callback != null) {
            ScreenRequest request = new ScreenRequest<>(AttackFragment.class,
                (AttackEntity) result, bundle);
            this.callback.onResult(request);
        }
    }
}
