/*
 * Turns a loaded profile into a screen request for ProfileTabsFragment, titled with the user name
 * from the entity and carrying the member's id and a "from_groups" flag.
 */
package app.alliance.members2;

import android.os.Bundle;

import java.io.Serializable;

import app.profile.badges.ProfileTabsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.entity.profile.MyProfileTabEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class ProfileCallback extends AbstractAsyncServiceCallback {
	public final int userId;

	public ProfileCallback(MembersProfileScreen controller, ViewController.Callback callback, int userId) {
		super(callback);
		this.userId = userId;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E serviceResult) {
		// A result that is not a MyProfileTabEntity throws ClassCastException here, before any
		// request is built.
		MyProfileTabEntity entity = (MyProfileTabEntity) serviceResult;
		Bundle args = new Bundle();
		args.putString("title", entity.getUserName());
		// The id comes from the constructor, not from the entity, so it is the id the profile was
		// requested with.
		args.putInt("userId", userId);
		args.putBoolean("from_groups", true);
		ScreenRequest<E> request = new ScreenRequest<>(ProfileTabsFragment.class, serviceResult, args);
		callback.onResult(request);
	}
}
