/*
 * Turns a loaded members list into a screen request that opens AllianceMembersFragment, when a
 * view callback is set.
 */
package app.alliance.members2;

import java.io.Serializable;

import app.alliance.members3.AllianceMembersFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMembersEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class MembersListCallback extends AbstractAsyncServiceCallback {

	public MembersListCallback(MembersProfileScreen controller, ViewController.Callback callback) {
		super(callback);
	}

	@Override
	public <E extends Serializable> void onServiceResult(E serviceResult) {
		if (callback != null) {
			// With null arguments the fragment gets only the entity. A result that is not an
			// AllianceMembersEntity fails the cast with ClassCastException.
			ScreenRequest<AllianceMembersEntity> request = new ScreenRequest<>(AllianceMembersFragment.class, (AllianceMembersEntity) serviceResult, null);
			callback.onResult(request);
		}
	}
}
