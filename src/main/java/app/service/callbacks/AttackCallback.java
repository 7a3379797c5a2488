/*
 * Wraps an AttackEntity result and the caller's bundle in a request to open the attack screen and
 * passes it to the view callback, doing nothing if that callback is null.
 */
package app.service.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.attack.ui.AttackFragment;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AttackCallback extends AbstractAsyncServiceCallback {

    public final Bundle args;

    public AttackCallback(NeutralCastleController owner, ViewController.Callback callback, Bundle args) {
        super(callback);
        // The caller's bundle object itself is kept, not a copy.
        this.args = args;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            ScreenRequest request = new ScreenRequest<>(AttackFragment.class, (AttackEntity) result, args);
            callback.onResult(request);
        }
    }
}
