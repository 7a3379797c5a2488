/*
 * Shows a deployment service result in DeploymentFragment. It casts the result to
 * DeploymentEntity, wraps it in a ScreenRequest with no extras and passes that to the view
 * callback.
 */
package app.ui.deployment;

import java.io.Serializable;

import app.commandcenter.deployment.DeploymentFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.commandcenter.deployment.DeploymentEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class DeploymentPrimaryCallback extends AbstractAsyncServiceCallback {

	public DeploymentPrimaryCallback(DeploymentScreen screen, ViewController.Callback callback) {
		super(callback);
	}

	@Override
	public <E extends Serializable> void onServiceResult(E entity) {
		// Nothing is requested when the view callback is null, and any non-DeploymentEntity result
		// fails the cast below.
		if (callback != null) {
			ScreenRequest screenRequest = new ScreenRequest(DeploymentFragment.class,
					(DeploymentEntity) entity,
					null);
			callback.onResult(screenRequest);
		}
	}
}
