/*
 * Turns a loaded economy result for an alliance member into a screen request that opens
 * AllianceMembersEconomyFragment.
 */
package app.alliance.members2;

import java.io.Serializable;

import app.alliance.members3.AllianceMembersEconomyFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberEconomyEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class MemberEconomyCallback extends AbstractAsyncServiceCallback {

	public MemberEconomyCallback(MembersProfileScreen controller, ViewController.Callback callback) {
		super(callback);
	}

	@Override
	public <E extends Serializable> void onServiceResult(E serviceResult) {
		// The arguments are null, so the fragment gets only the entity. A result that is not an
		// AllianceMemberEconomyEntity fails the cast with ClassCastException.
		ScreenRequest<AllianceMemberEconomyEntity> request = new ScreenRequest<>(AllianceMembersEconomyFragment.class, (AllianceMemberEconomyEntity) serviceResult, null);
		callback.onResult(request);
	}
}
