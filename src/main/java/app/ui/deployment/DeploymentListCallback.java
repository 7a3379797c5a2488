/*
 * Empties a caller-supplied item list whenever a deployment result arrives, then asks the view
 * callback to show DeploymentFragment with that DeploymentEntity.
 */
package app.ui.deployment;

import java.io.Serializable;
import java.util.ArrayList;

import app.commandcenter.deployment.DeploymentFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.commandcenter.deployment.DeploymentEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class DeploymentListCallback extends AbstractAsyncServiceCallback {

	/**
	 * The caller owns this list, which is cleared in place on each handled result, and the raw
	 * ArrayList type accepts any element.
	 */
	public final ArrayList items;

	public DeploymentListCallback(DeploymentScreen screen, ViewController.Callback callback, ArrayList items) {
		super(callback);
		this.items = items;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E entity) {
		// The clear sits inside this check, so with no view callback the list keeps its contents
		// and no screen is requested.
		if (callback != null) {
			items.clear();
			ScreenRequest screenRequest = new ScreenRequest(DeploymentFragment.class,
					(DeploymentEntity) entity,
					null);
			callback.onResult(screenRequest);
		}
	}
}
