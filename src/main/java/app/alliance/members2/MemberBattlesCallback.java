/*
 * Turns a loaded battles result for one alliance member into a screen request for
 * AllianceMembersBattlesFragment, passing the member's name and id in the arguments.
 */
package app.alliance.members2;

import android.os.Bundle;

import java.io.Serializable;

import app.alliance.members3.AllianceMembersBattlesFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberBattlesEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class MemberBattlesCallback extends AbstractAsyncServiceCallback {
	public final String userName;
	/**
	 * The id is held as a String and goes into the bundle with putString, so the receiving
	 * fragment must read it as a string.
	 */
	public final String userId;

	public MemberBattlesCallback(MembersProfileScreen controller, ViewController.Callback callback, String userName, String userId) {
		super(callback);
		this.userName = userName;
		this.userId = userId;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E serviceResult) {
		Bundle args = new Bundle();
		args.putString("userName", userName);
		args.putString("userId", userId);
		// A result that is not an AllianceMemberBattlesEntity fails this cast with
		// ClassCastException before the callback is reached.
		ScreenRequest<AllianceMemberBattlesEntity> request = new ScreenRequest<>(AllianceMembersBattlesFragment.class, (AllianceMemberBattlesEntity) serviceResult, args);
		callback.onResult(request);
	}
}
