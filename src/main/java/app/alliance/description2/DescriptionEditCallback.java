/*
 * Service callback that forwards any result, with null arguments, to the owning description
 * controller's update listener. It skips delivery when that listener is null.
 */
package app.alliance.description2;

import java.io.Serializable;

import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class DescriptionEditCallback extends AbstractAsyncServiceCallback {

    public final AllianceDescriptionController owner;

    public DescriptionEditCallback(AllianceDescriptionController owner, ViewController.Callback callback) {
        super(callback);
        this.owner = owner;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // The listener is read when the result arrives, not at construction, so a listener set
        // later is still used.
        HoldingsController.HoldingListener holder = owner.updateListener;
        if (holder != null) {
            holder.onResult(result, /* arguments */ null);
        }
    }
}
