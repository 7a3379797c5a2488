/*
 * Sends an attack result to CampaignFragment rather than to the attack screen. The result is cast
 * to AttackEntity and wrapped in a ScreenRequest with no arguments.
 */
package ui.commandcenter;

import java.io.Serializable;

import app.campaign.view.CampaignFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AttackOutcomeCallback extends AbstractAsyncServiceCallback {

    public AttackOutcomeCallback(CommandCenterBaseController controller, ViewController.Callback viewControllerCallback) {
        super(viewControllerCallback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E serializable) {
        if (callback != null) {
            // A non-null result of any other type fails the cast with ClassCastException.
            ScreenRequest screenRequest = new ScreenRequest<>(CampaignFragment.class, (AttackEntity) serializable, null);
            callback.onResult(screenRequest);

        }
    }
}
