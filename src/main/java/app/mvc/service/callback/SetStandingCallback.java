/*
 * Shows a SetStandingEntity result in SetStandingView, passing along the Bundle given at
 * construction; the action argument is not stored.
 */
package app.mvc.service.callback;

import android.os.Bundle;

import java.io.Serializable;

import app.alliance.diplomacy2.SetStandingView;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.entity.alliance.diplomacy.SetStandingEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class SetStandingCallback extends AbstractAsyncServiceCallback {
    public final Bundle args;
    public SetStandingCallback(AttackStep2Action action, ViewController.Callback callback, Bundle bundle) {
        super(callback);
        this.args = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // With no callback the result is dropped, and a result of another type throws
        // ClassCastException.
        if (callback != null) {
            callback.onResult(new ScreenRequest<>(SetStandingView.class, (SetStandingEntity) result, args));
        }
    }
}
