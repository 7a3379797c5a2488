/*
 * Turns a members service result into a screen request for AllianceMembersFragment and passes it
 * to the UI callback; when that callback is null the result is discarded.
 */
package app.alliance.callbacks;

import java.io.Serializable;

import app.alliance.members3.AllianceMembersFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController.Callback;

import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMembersEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AllianceMembersCallback extends AbstractAsyncServiceCallback {


    public AllianceMembersCallback(AllianceMainScreen screen, Callback callback) {
        super(callback);

    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {

        if (callback != null) {
            // The cast to AllianceMembersEntity throws ClassCastException for other types; null
            // passes through.
            ScreenRequest request = new ScreenRequest<>(AllianceMembersFragment.class,
                    (AllianceMembersEntity) result, null);
            callback.onResult(request);
        }
    }
}
