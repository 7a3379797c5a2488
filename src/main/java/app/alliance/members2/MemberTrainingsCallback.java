/*
 * Turns a loaded armies result for an alliance member into a screen request for
 * AllianceMembersArmiesTabsFragment, flagging whether the member has trainings.
 */
package app.alliance.members2;

import android.os.Bundle;

import java.io.Serializable;

import app.alliance.members3.AllianceMembersArmiesTabsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberAmiesEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class MemberTrainingsCallback extends AbstractAsyncServiceCallback {
	public final String userId;

	public MemberTrainingsCallback(MembersProfileScreen controller, ViewController.Callback callback, String userId) {
		super(callback);
		this.userId = userId;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E serviceResult) {
		// Any non-null value from getTrainings() gives true. A result that is not an
		// AllianceMemberAmiesEntity throws ClassCastException here, before any request is built.
		boolean alliance_member_has_trainings = ((AllianceMemberAmiesEntity) serviceResult).getTrainings() != null;
		Bundle args = new Bundle();
		args.putString("userId", userId);
		args.putBoolean("allianceMemberHasTrainings", alliance_member_has_trainings);
		// The entity itself goes on uncast as E, alongside the id and the trainings flag.
		ScreenRequest<E> request = new ScreenRequest<>(AllianceMembersArmiesTabsFragment.class, serviceResult, args);
		callback.onResult(request);
	}
}
