/*
 * Passes an async service result to the application entity's update listener with a new Bundle.
 * The Bundle holds the user id given at construction under the key "userId".
 */
package app.game.alliance.callback;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class UserIdCallback extends AbstractAsyncServiceCallback {
	public final AllianceApplicationEntity entity;
	public final int userId;

	public UserIdCallback(AllianceApplicationEntity ctrl, ViewController.Callback c, int uId) {
		super(c);
		entity = ctrl;
		userId = uId;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		Bundle bundle = new Bundle();
		bundle.putInt("userId", userId);
		entity.updateListener.onResult(result, bundle);
	}
}
