/*
 * Turns a loaded missions result for an alliance member into a screen request for
 * MissionsTabsFragment, with arguments naming the member, the mission type, the starting tab and
 * that the request came from the alliance members screen.
 */
package app.alliance.members2;

import android.os.Bundle;

import java.io.Serializable;

import app.util.BundleFactory;
import app.missions.details.MissionsTabsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class MemberMissionCallback extends AbstractAsyncServiceCallback {
	public final int userId;
	public final String userName;

	public MemberMissionCallback(MembersProfileScreen controller, ViewController.Callback callback, int userId, String userName) {
		super(callback);
		this.userId = userId;
		this.userName = userName;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E serviceResult) {
		// With no callback set, the result is dropped and no request is built.
		if (callback != null) {
			// "missionType" 3 and "arg_selected_tab" 1 are fixed values, the same for every
			// member.
			Bundle args = BundleFactory.withInt("missionType", 3);
			args.putInt("userId", userId);
			args.putString("userName", userName);
			args.putBoolean("fromAllianceMembers", true);
			args.putInt("arg_selected_tab", 1);
			// The result is passed on uncast, so any Serializable type reaches the fragment as it
			// is.
			ScreenRequest<E> request = new ScreenRequest<>(MissionsTabsFragment.class, serviceResult, args);
			callback.onResult(request);
		}
	}
}
