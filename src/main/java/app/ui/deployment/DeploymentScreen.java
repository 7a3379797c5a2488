/*
 * Deployment screen controller that reloads deployment pages through DeploymentAsyncService and
 * opens the hot offers shop through ImperialItemsAsyncService. Each call builds a fresh service
 * with its own callback, so the calls share no service state.
 */
package app.ui.deployment;

import android.os.Bundle;

import l.a.a.a.r.c.shop.ShopPagerFragment;
import app.ui.controller.BaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.deployment.DeploymentAsyncService;
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService;

public class DeploymentScreen extends BaseController {

	@Override
	public void restoreState(Bundle bundle) {
		// restoreState ignores the bundle and calls loadPrevious with "prev". Its result reaches
		// DeploymentFragment through DeploymentPagingCallback.
		AsyncServiceFactory.createAsyncService(DeploymentAsyncService.class,
				new DeploymentPagingCallback(this, callback))
				.loadPrevious("prev");
	}

	@Override
	public void saveState(Bundle bundle) {
		// saveState also ignores the bundle and calls loadNext, using the same paging callback.
		AsyncServiceFactory.createAsyncService(DeploymentAsyncService.class,
				new DeploymentPagingCallback(this, callback))
				.loadNext();
	}

	@Override
	public void openHotOffersShop() {
		// AsyncServiceCallbackForView routes the hot offers result to ShopPagerFragment.
		ImperialItemsAsyncService asyncService = AsyncServiceFactory
				.createAsyncService(ImperialItemsAsyncService.class,
						new AsyncServiceCallbackForView(callback, ShopPagerFragment.class));
		asyncService.loadHotOffers();
	}
}
