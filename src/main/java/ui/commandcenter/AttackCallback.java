/*
 * Routes an attack service result to AttackFragment, cast to AttackEntity, with a bundle that
 * marks the screen as opened from the command center.
 */
package ui.commandcenter;

import android.os.Bundle;

import java.io.Serializable;

import app.attack.ui.AttackFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AttackCallback extends AbstractAsyncServiceCallback {

    public AttackCallback(CommandCenterBaseController controller, ViewController.Callback viewControllerCallback) {
        super(viewControllerCallback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E serializable) {
        if (callback != null) {
            Bundle bundle = new Bundle();
            // Both flags are always written, so the fragment sees from_command_center true and
            // attack_from_global_map false instead of missing keys.
            bundle.putBoolean("from_command_center", true);
            bundle.putBoolean("attack_from_global_map", false);
            ScreenRequest screenRequest = new ScreenRequest<>(AttackFragment.class, (AttackEntity) serializable, bundle);
            callback.onResult(screenRequest);

        }
    }
}
