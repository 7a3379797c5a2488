/*
 * Turns the result of an assign-to-group service call into a screen request that opens
 * AllianceMembersAssignToGroupFragment for one member, with that member's id in the arguments.
 */
package app.alliance.members2;

import android.os.Bundle;

import java.io.Serializable;

import app.alliance.members3.AllianceMembersAssignToGroupFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberAssignToGroupEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AssignGroupCallback extends AbstractAsyncServiceCallback {
	public final int userId;

	public AssignGroupCallback(MembersProfileScreen controller, ViewController.Callback callback, int userId) {
		super(callback);
		this.userId = userId;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E serviceResult) {
		Bundle bundle = new Bundle();
		bundle.putInt("userId", userId);
		// The cast throws ClassCastException if the service hands back anything other than an
		// AllianceMemberAssignToGroupEntity, and then no request reaches the callback.
		ScreenRequest<AllianceMemberAssignToGroupEntity> request = new ScreenRequest<>(AllianceMembersAssignToGroupFragment.class, (AllianceMemberAssignToGroupEntity) serviceResult, bundle);
		callback.onResult(request);
	}
}
