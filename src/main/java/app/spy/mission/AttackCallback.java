/*
 * When the inherited callback is set, opens AttackFragment by wrapping the service result, cast to
 * AttackEntity, in a screen request with the constructor's Bundle as arguments.
 */
package app.spy.mission;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.attack.ui.AttackFragment;

public class AttackCallback extends AbstractAsyncServiceCallback {
    public final Bundle args;

    public AttackCallback(SimulatorLauncher host, ViewController.Callback viewCallback, Bundle args) {
        super(viewCallback);
        this.args = args;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // A non-null result of another type throws ClassCastException at this cast, while a
            // null result passes through.
            callback.onResult(new ScreenRequest<>(AttackFragment.class, (AttackEntity) result, args));
        }
    }
}
