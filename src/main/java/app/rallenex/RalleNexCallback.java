/*
 * Opens RalleNexResultFragment with the service result, first recording in the caller's Bundle
 * whether the generals tab should show, so the fragment gets that flag in its arguments.
 */
package app.rallenex;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.talrivel.RalleNexResultFragment;

import org.pelrirel.android.v6.mvc.entity.rallenex.RalleNexResultEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class RalleNexCallback extends AbstractAsyncServiceCallback {

	/**
	 * The caller's Bundle, which is written to on results. It must be non-null whenever a
	 * RalleNexResultEntity arrives.
	 */
	public final Bundle args;

	public RalleNexCallback(RalleNexBase controller,
			ViewController.Callback callback, Bundle args) {
		super(callback);
		this.args = args;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E entity) {
		if (callback != null) {
			// Only a RalleNexResultEntity writes the flag; other entities pass through uncast.
			// Since args is reused, a flag from an earlier result stays. Example:
			// isShowGeneralsTab() true stores has_generals_tab=true.
			if (entity instanceof RalleNexResultEntity) {
				boolean hasGeneralsTab = ((RalleNexResultEntity) entity)
						.isShowGeneralsTab();
				args.putBoolean("has_generals_tab",
						hasGeneralsTab);
			}
			ScreenRequest request = new ScreenRequest(
					RalleNexResultFragment.class, entity, args);
			callback.onResult(request);
		}
	}

}
