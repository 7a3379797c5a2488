/*
 * Sends the result, cast to an attack entity, to the controller callback as a request for the
 * attack fragment, together with the bundle captured at construction.
 */
package app.ui.callback.misc;

import android.os.Bundle;

import java.io.Serializable;

import app.attack.ui.AttackFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AttackResultCallback extends AbstractAsyncServiceCallback {
    /**
     * These arguments are attached unchanged to every attack request.
     */
    public final Bundle args;

    public AttackResultCallback(TributeController owner, ViewController.Callback callback, Bundle bundle) {
        super(callback);
        this.args = bundle;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <E extends Serializable> void onServiceResult(E result) {
        // Without a callback the result is dropped before the cast.
        if (callback == null) return;

        // The cast throws ClassCastException if the result is not an attack entity.
        ScreenRequest request = new ScreenRequest<>(AttackFragment.class, (AttackEntity) result, args);
        callback.onResult(request);
    }
}
