/*
 * Opens AllianceTreasuryFragment with a diamond-treasury actions result and puts the result's
 * rights flag in a new Bundle under the key "hasRights", sent alongside the entity.
 */
package app.build.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import alliance.treasury.quotas.AllianceTreasuryFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.controller.build.BuildScreenController;
import org.pelrirel.android.v6.mvc.entity.alliance.treasury.diamonds.AllianceDiamondTreasuryActionsTabEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class DiamondTreasuryCallback extends AbstractAsyncServiceCallback {

    public DiamondTreasuryCallback(BuildScreenController controller, ViewController
            .Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            Bundle bundle = new Bundle();
            // The cast requires an AllianceDiamondTreasuryActionsTabEntity result; any other type
            // throws ClassCastException before the callback is reached.
            bundle.putBoolean("hasRights", ((AllianceDiamondTreasuryActionsTabEntity)
                    result).getHasRights());
            // The request is typed as Serializable, so the entity is passed without a cast.
            ScreenRequest<Serializable> screenRequest = new ScreenRequest<Serializable>
                    (AllianceTreasuryFragment.class, result, bundle);

            callback.onResult(screenRequest);
        }
    }
}
