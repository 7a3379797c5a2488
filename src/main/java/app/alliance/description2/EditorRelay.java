/*
 * Service callback that gives each result, with null arguments, to the owning description panel's
 * update listener.
 */
package app.alliance.description2;

import java.io.Serializable;

import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/** Passes the result to the owning panel's listener. */
public class EditorRelay extends AbstractAsyncServiceCallback {

    public final AllianceDescriptionPanel owner;

    public EditorRelay(AllianceDescriptionPanel owner, ViewController.Callback callback) {
        super(callback);
        this.owner = owner;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // The listener is read fresh for each result, so a listener replaced after construction
        // still receives it.
        HoldingsController.HoldingListener holder = owner.updateListener;
        holder.onResult(result, /* arguments */ null);
    }
}
