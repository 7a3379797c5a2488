package app.alliance.home;

import java.io.Serializable;

import app.alliance.members3.AllianceMembersFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMembersEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Receives the result of a members service call and returns it to the caller
 * within a ScreenRequest object.
 */
public class MembersCallback extends AbstractAsyncServiceCallback {
    public MembersCallback(AllianceHomeController controller, ViewController.Callback callback) {
        super(callback);
    }

    /**
     * Wraps the members entity in a ScreenRequest for the members screen
     * and sends it back to the caller.
     */
    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // Nothing is sent while the callback is null. The cast lets a null result through but
        // throws ClassCastException for anything other than a members entity.
        if (callback != null) {
            ScreenRequest request = new ScreenRequest<>(AllianceMembersFragment.class, (AllianceMembersEntity) result, null);
            callback.onResult(request);
        }
    }
}
