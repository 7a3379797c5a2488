/*
 * Hands each service result to the owning module's updateListener together with the user id fixed
 * at construction, instead of opening a screen.
 */
package app.rallenex;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class RalleNexUserCallback extends AbstractAsyncServiceCallback {

	public final int userId;
	public final RalleNexModule owner;

	public RalleNexUserCallback(RalleNexModule owner,
			ViewController.Callback callback, int userId) {
		super(callback);
		this.owner = owner;
		this.userId = userId;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E entity) {
			// A fresh Bundle per result carries the id; for example userId 42 gives args
			// {userId=42}.
			Bundle args = new Bundle();
			args.putInt("userId", userId);
			owner.updateListener.onResult(entity, args);
	}

}
