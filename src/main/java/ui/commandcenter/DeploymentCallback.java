/*
 * Opens DeploymentFragment with the deployment result and an arguments bundle supplied by whoever
 * creates this callback.
 */
package ui.commandcenter;

import android.os.Bundle;

import java.io.Serializable;

import app.commandcenter.deployment.DeploymentFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.commandcenter.deployment.DeploymentEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class DeploymentCallback extends AbstractAsyncServiceCallback {

    /**
     * Holds the arguments given at construction, which are passed unchanged as the screen's
     * bundle. The field is not checked for null.
     */
    public final Bundle bundle;

    public DeploymentCallback(CommandCenterBaseController controller, ViewController.Callback viewControllerCallback, Bundle bundle) {
        super(viewControllerCallback);
        this.bundle = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E serializable) {
        if (callback != null) {
            // The result must be a DeploymentEntity, or the cast throws ClassCastException.
            ScreenRequest screenRequest = new ScreenRequest<>(DeploymentFragment.class, (DeploymentEntity) serializable, bundle);
            callback.onResult(screenRequest);
        }
    }
}
