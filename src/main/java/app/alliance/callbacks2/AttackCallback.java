/*
 * Wraps an attack result and the caller's arguments into a request to open the attack screen.
 */
package app.alliance.callbacks2;

import android.os.Bundle;

import java.io.Serializable;

import app.attack.ui.AttackFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AttackCallback extends AbstractAsyncServiceCallback {

    /**
     * Passed on unchanged to the screen request; this callback never reads it.
     */
    public final Bundle arguments;

    public AttackCallback(AllianceController controller, ViewController.Callback callback, Bundle arguments) {
        super(callback);
        this.arguments = arguments;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // If there is no view callback, the result is dropped.
        if (callback != null) {
            ScreenRequest screenRequest =
                    new ScreenRequest<>(AttackFragment.class, (AttackEntity) result, arguments);
            callback.onResult(screenRequest);
        }
    }
}
