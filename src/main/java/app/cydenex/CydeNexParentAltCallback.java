/*
 * Forwards each service result to the parent controller's updateListener instead of opening a
 * screen, so the parent refreshes its own view.
 */
package app.cydenex;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class CydeNexParentAltCallback extends AbstractAsyncServiceCallback {

	public final CydeNexParent parent;

	public CydeNexParentAltCallback(CydeNexParent parent,
			ViewController.Callback callback) {
		super(callback);
		this.parent = parent;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E entity) {
		// The parent and its updateListener must be non-null here; the view controller callback is
		// not consulted.
		parent.updateListener.onResult(entity, null);
	}

}
