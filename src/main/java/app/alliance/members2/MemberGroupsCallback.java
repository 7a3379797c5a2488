/*
 * Turns a loaded groups result for an alliance member into a screen request that opens
 * AllianceMemberGroupsFragment.
 */
package app.alliance.members2;

import java.io.Serializable;

import app.alliance.members3.AllianceMemberGroupsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberGroupsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class MemberGroupsCallback extends AbstractAsyncServiceCallback {

	public MemberGroupsCallback(MembersProfileScreen controller, ViewController.Callback callback) {
		super(callback);
	}

	@Override
	public <E extends Serializable> void onServiceResult(E serviceResult) {
		// The arguments are null, so the fragment gets only the entity. A result that is not an
		// AllianceMemberGroupsEntity fails the cast with ClassCastException.
		ScreenRequest<AllianceMemberGroupsEntity> request = new ScreenRequest<>(AllianceMemberGroupsFragment.class, (AllianceMemberGroupsEntity) serviceResult, null);
		callback.onResult(request);
	}
}
