package app.messages;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.talrivel.RalleNexResultFragment;

import org.pelrirel.android.v6.mvc.entity.rallenex.RalleNexResultEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Opens the military report result screen, using the caller's bundle as its arguments.
 */
public class TribuneReportCallback extends AbstractAsyncServiceCallback {

	public final Bundle bundle;

	public TribuneReportCallback(TribuneController presenter,
								  ViewController.Callback callback, Bundle bundle) {
		super(callback);
		this.bundle = bundle;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		if (callback != null) {
			// Only a RalleNexResultEntity adds has_generals_tab, and it writes into the
			// caller's bundle in place, so that bundle must be non-null. Any other result opens
			// the screen with the bundle as given.
			if(result instanceof RalleNexResultEntity){
				boolean hasGenerals = ((RalleNexResultEntity) result).isShowGeneralsTab();
				bundle.putBoolean("has_generals_tab", hasGenerals);
			}
			ScreenRequest request = new ScreenRequest<>(RalleNexResultFragment.class,
					result, bundle);
			callback.onResult(request);
		}
	}
}
