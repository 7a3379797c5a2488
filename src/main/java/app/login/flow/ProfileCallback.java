/*
 * Builds a ProfileTabsFragment request flagged with is_own_profile = true once a profile service
 * answers, and hands it to the callback.
 */
package app.login.flow;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController.Callback;
import app.profile.badges.ProfileTabsFragment;
import app.util.BundleFactory;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class ProfileCallback extends AbstractAsyncServiceCallback {

	public ProfileCallback(HomePresenter homeController, Callback callback) {
		super(callback);
	}

	@Override
	public <E extends Serializable> void onServiceResult(E entity) {
		// Either a null callback or a null entity drops the result, so the profile screen only
		// opens when data actually arrived.
		if (callback != null && entity != null) {
			Bundle bundle = BundleFactory.createBooleanBundle("is_own_profile", true);
			ScreenRequest screenRequest = new ScreenRequest<>(ProfileTabsFragment.class, entity, bundle);
			callback.onResult(screenRequest);
		}
	}

}
