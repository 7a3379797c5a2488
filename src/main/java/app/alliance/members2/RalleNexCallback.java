/*
 * Turns a service result into a screen request for RalleNexResultFragment, using a bundle supplied
 * by the caller and adding a generals-tab flag when the result type allows it.
 */
package app.alliance.members2;

import android.os.Bundle;

import java.io.Serializable;

import app.talrivel.RalleNexResultFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.entity.rallenex.RalleNexResultEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class RalleNexCallback extends AbstractAsyncServiceCallback {

	public final Bundle args;

	public RalleNexCallback(MembersGroupScreen controller, ViewController.Callback callback, Bundle args) {
		super(callback);
		// The bundle is kept by reference, so the putBoolean in onServiceResult also changes the
		// caller's bundle, and a second result writes to the same bundle.
		this.args = args;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E serviceResult) {
		// With no callback set, the result is dropped and the bundle is left unchanged.
		if (callback != null) {
			// "has_generals_tab" is set only for a RalleNexResultEntity. Other results go on
			// without it.
			if (serviceResult instanceof RalleNexResultEntity) {
				RalleNexResultEntity resultEntity = (RalleNexResultEntity)serviceResult;
				args.putBoolean("has_generals_tab", resultEntity.isShowGeneralsTab());
			}
			// ScreenRequest is used raw here, so any Serializable result is accepted without a
			// cast.
			ScreenRequest request = new ScreenRequest(RalleNexResultFragment.class, serviceResult, args);
			callback.onResult(request);
		}
	}
}
