/*
 * Sends an alliance invite result to the controller's update listener rather than to the view
 * callback, with no arguments bundle.
 */
package app.alliance.callbacks2;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.alliance.AllianceInviteEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AllianceInviteCallback extends AbstractAsyncServiceCallback {

    public final AllianceController controller;

    public AllianceInviteCallback(AllianceController controller, ViewController.Callback callback) {
        super(callback);
        this.controller = controller;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // If the result is null or no listener is set, the result is dropped silently, and the
        // view callback is never used.
        if (controller.updateListener != null && result != null) {
            // The cast throws ClassCastException if the service returns any type other than
            // AllianceInviteEntity.
            controller.updateListener.onResult((AllianceInviteEntity) result, null);
        }
    }

}
