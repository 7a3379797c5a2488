/*
 * Shows a deployment service result in DeploymentFragment. It wraps the result, cast to
 * DeploymentEntity, in a ScreenRequest with null extras for the view callback.
 */
package app.ui.deployment;

import java.io.Serializable;

import app.commandcenter.deployment.DeploymentFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.commandcenter.deployment.DeploymentEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class DeploymentQuaternaryCallback extends AbstractAsyncServiceCallback {

	public DeploymentQuaternaryCallback(DeploymentScreen screen, ViewController.Callback callback) {
		super(callback);
	}

	@Override
	public <E extends Serializable> void onServiceResult(E entity) {
		// When the view callback is null the result is dropped, and a result of any other type
		// fails the cast with a ClassCastException.
		if (callback != null) {
			ScreenRequest screenRequest = new ScreenRequest(DeploymentFragment.class,
					(DeploymentEntity) entity,
					null);
			callback.onResult(screenRequest);
		}
	}
}
