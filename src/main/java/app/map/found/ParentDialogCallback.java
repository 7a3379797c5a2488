/*
 * Sends a service result straight to the owner's updateListener instead of opening a screen.
 * Nothing happens if either the callback or the listener is null.
 */
package app.map.found;

import java.io.Serializable;

import app.ui.controller.ViewController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController.HoldingListener;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class ParentDialogCallback extends AbstractAsyncServiceCallback {

    public final FoundBaseScreen owner;

	public ParentDialogCallback(FoundBaseScreen owner, ViewController.Callback callback) {
		super(callback);
		this.owner = owner;
	}

	@SuppressWarnings("unchecked")
	@Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // The listener is read when the result arrives, not at construction, so one set on the
            // owner after the request still receives it.
            HoldingListener updateListener = owner.updateListener;
                if (updateListener != null) {
                // The second argument is always null on this path.
                updateListener.onResult(result, null);
            }
        }
    }
}
