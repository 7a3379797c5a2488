/*
 * Hands a service result about a member to the controller's update listener, with the member's
 * name in the arguments.
 */
package app.alliance.members2;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class MemberNameCallback extends AbstractAsyncServiceCallback {
	public final String userName;
	public final MembersProfileScreen controller;

	public MemberNameCallback(MembersProfileScreen controller, ViewController.Callback callback,String userName) {
		super(callback);
		this.controller = controller;
		this.userName = userName;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E serviceResult) {
		Bundle args = new Bundle();
		args.putString("userName", userName);
		// The listener gets a fresh bundle on each result, holding only "userName". updateListener
		// is not null-checked here.
		controller.updateListener.onResult(serviceResult, args);
	}
}
