/*
 * Sends an invite service result to AllianceInviteFragment through the UI callback. Its behaviour
 * matches AllianceInviteCallback, and only the type name differs.
 */
package app.alliance.callbacks;

import java.io.Serializable;

import alliance.home.ui.AllianceInviteFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController.Callback;

import org.pelrirel.android.v6.mvc.entity.alliance.AllianceInviteEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AllianceInviteAltCallback extends AbstractAsyncServiceCallback {

    public AllianceInviteAltCallback(AllianceSecondaryScreen screen, Callback callback) {
        super(callback);
    }


    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // The result must be an AllianceInviteEntity or null; anything else throws
            // ClassCastException before the callback runs.
            ScreenRequest request = new ScreenRequest<>(AllianceInviteFragment.class,
                    (AllianceInviteEntity) result, null);
            callback.onResult(request);
        }
    }
}
