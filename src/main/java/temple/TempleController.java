/*
 * Starts temple service calls and turns their results into screen requests for the controller's
 * callback. loadChest and openGifts both show the tabs view with no_transition_animation set.
 * chooseGift either reloads the chests for type 1 or shows the gift choice view with the chosen
 * type in its bundle.
 */
package temple;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;
import l.a.a.a.r.c.temple.TempleChooseGiftView;
import l.a.a.a.r.c.temple.TempleTabsView;
import app.util.BundleFactory;

import org.pelrirel.android.v6.mvc.entity.temple.TempleChooseGiftEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.temple.TempleAsyncSevice;

public class TempleController extends BaseController {

	public void loadChest() {
		// The bundle is built before the service call and captured by the callback, so the same
		// flag reaches the tabs request once the result arrives.
		Bundle bundle = BundleFactory.createBooleanBundle(
				"no_transition_animation", true);
		AsyncServiceFactory.createAsyncService(TempleAsyncSevice.class, new AbstractAsyncServiceCallback(callback) {
			@Override
			public <E extends Serializable> void onServiceResult(E result) {
				if (callback != null) {
					ScreenRequest screenRequest = new ScreenRequest(TempleTabsView.class, result, bundle);
					callback.onResult(screenRequest);
				}
			}
		}).loadChest();
	}


	/**
	 * Differs from loadChest only in the service call; the result lands in the same tabs view with
	 * the same flag.
	 */
	public void openGifts(final int paramId, final String option) {
		Bundle bundle = BundleFactory.createBooleanBundle(
				"no_transition_animation", true);
		AsyncServiceFactory.createAsyncService(TempleAsyncSevice.class, new AbstractAsyncServiceCallback(callback) {
			@Override
			public <E extends Serializable> void onServiceResult(E result) {
				if (callback != null) {
					ScreenRequest screenRequest = new ScreenRequest(TempleTabsView.class, result, bundle);
					callback.onResult(screenRequest);
				}
			}
		}).loadGifts(paramId, option);
	}


	public void chooseGift(final int giftType) {
		// CURRENT_TYPE reaches only the gift choice view; the type 1 path never uses this bundle.
		Bundle bundle = BundleFactory.createIntBundle("CURRENT_TYPE", giftType);
		AsyncServiceFactory.createAsyncService(TempleAsyncSevice.class, new AbstractAsyncServiceCallback(callback) {
			@Override
			public <E extends Serializable> void onServiceResult(E result) {
				// The chooseGift result itself is ignored on this path and the shown entity comes
				// from the nested loadChest, so chooseGift(1) makes two service calls while
				// chooseGift(2) makes one.
				if(giftType == 1) {
					// Type 1 reloads the chests after the gift was chosen
					AsyncServiceFactory.createAsyncService(TempleAsyncSevice.class, new AbstractAsyncServiceCallback(callback) {
						@Override
						public <E extends Serializable> void onServiceResult(E result) {
							if (callback != null) {
								// The reloaded tabs get no bundle, so unlike loadChest the
								// no_transition_animation flag is absent.
								ScreenRequest screenRequest = new ScreenRequest(TempleTabsView.class, result, null);
								callback.onResult(screenRequest);
							}
						}
					}).loadChest();
				}
				else {
					if (callback != null) {
						// For every type other than 1 the result must be a TempleChooseGiftEntity
						// or this cast throws.
						ScreenRequest screenRequest = new ScreenRequest(TempleChooseGiftView.class, (TempleChooseGiftEntity)result, bundle);
						callback.onResult(screenRequest);
					}
				}
			}
		}).chooseGift(giftType);
	}
}
