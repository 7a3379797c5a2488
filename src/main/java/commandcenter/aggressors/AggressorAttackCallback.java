/*
 * When an attack result arrives, opens the attack fragment with a new bundle that names the
 * aggressor target and marks the attack as coming from the aggressors list rather than the global
 * map.
 */
package commandcenter.aggressors;

import android.os.Bundle;

import java.io.Serializable;

import app.attack.ui.AttackFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AggressorAttackCallback extends AbstractAsyncServiceCallback {
    /**
     * Stored at construction and written into every request under attack_target_id; it may be
     * null.
     */
    public final String targetId;

    public AggressorAttackCallback(AggressorsController controller, ViewController.Callback callback, String targetId) {

        super(callback);
        this.targetId = targetId;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {

        // The arguments are rebuilt for each result, so no state is shared between requests.
        if(callback != null) {

            Class screenClass = AttackFragment.class;
            // The flags are set explicitly, including false for the global map, so the attack
            // screen reads these values instead of its defaults.
            Bundle attackArgs = new Bundle();
            attackArgs.putBoolean("attack_from_global_map", false);
            attackArgs.putBoolean("from_aggressors", true);
            attackArgs.putString("attack_target_id", targetId);
            attackArgs.putBoolean("go_to_aggressors", true);

            // The cast throws for a result that is not an attack entity.
            ScreenRequest request = new ScreenRequest(screenClass, (AttackEntity) result, attackArgs);
            callback.onResult(request);
        }
    }
}
