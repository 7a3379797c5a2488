/*
 * Hands a loaded member profile to the controller's update listener, with the member's id and a
 * "fromAllianceMembers" flag set to true in the arguments.
 */
package app.alliance.members2;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class MemberProfileCallback extends AbstractAsyncServiceCallback {
	
	public final MembersProfileScreen controller;
	public final int userId;
	
	public MemberProfileCallback(MembersProfileScreen controller, ViewController.Callback callback, int userId) {
		super(callback);
		this.controller = controller;
		this.userId = userId;
	}
	
	@Override
	public <E extends Serializable> void onServiceResult(E serviceResult) {
		// Delivery happens only when a view callback was supplied, even though the result goes to
		// controller.updateListener, which is not checked itself.
		if (callback != null) {
			Bundle args = new Bundle();
			args.putInt("userId", userId);
			args.putBoolean("fromAllianceMembers", true);
			controller.updateListener.onResult(serviceResult, args);
		}
	}
}
