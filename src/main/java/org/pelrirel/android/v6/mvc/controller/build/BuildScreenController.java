/*
 * Turns build-screen requests into calls on a BuildScreenAsyncService. AsyncServiceFactory creates
 * each service with a callback that holds the controller's callback, the fragment class for the
 * category and an optional Bundle. restoreState and saveState read the category from the Bundle
 * they receive. Hot offers go instead to an ImperialItemsAsyncService that reports to the shop
 * pager fragment.
 */
package org.pelrirel.android.v6.mvc.controller.build;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.BaseController;
import app.build.callbacks.BuildScreenClassCallback;
import alliance.home.ui.AllianceResearchFragment;
import app.build.screen.BuildScreen;
import app.build.screen.EconomyBuildFragment;
import app.build.screen.EconomyResearchesFragment;
import app.build.screen.MilitaryConstructionsFragment;
import app.build.screen.MilitaryResearchesFragment;
import app.build.screen.MilitaryUniversityFragment;
import app.build.screen.TownHallFragment;
import app.build.screen.UniversityFragment;
import l.a.a.a.r.c.shop.ShopPagerFragment;

import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.build.BuildScreenAsyncService;
import org.pelrirel.android.v6.mvc.service.inventory.OldParams;
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService;

public class BuildScreenController extends BaseController
{
	/**
	 * Ids 0–6 and 8 map to fragment classes; 7 and any other id return null, which the service
	 * getters pass on into the callback.
	 */
	public static Class<? extends BuildScreen> getCategoryClass(int categoryId)
	{
		switch (categoryId)
		{
			case 0:
				return TownHallFragment.class;
			case 1:
				return UniversityFragment.class;
			case 2:
				return MilitaryUniversityFragment.class;
			case 3:
				return EconomyBuildFragment.class;
			case 4:
				return MilitaryConstructionsFragment.class;
			case 5:
				return EconomyResearchesFragment.class;
			case 6:
				return MilitaryResearchesFragment.class;
			case 8:
				return AllianceResearchFragment.class;
		}
		return null;

	}

	/**
	 * A new service and callback are created on each call; nothing is cached.
	 */
	public final BuildScreenAsyncService getBuildService(int categoryId)
	{
		return AsyncServiceFactory.getBuildScreenService(new BuildScreenClassCallback(callback, getCategoryClass(categoryId), null));
	}

	public final BuildScreenAsyncService getBuildServiceWithBundle(int categoryId, Bundle bundle)
	{
		return AsyncServiceFactory.getBuildScreenService(new BuildScreenClassCallback (callback, getCategoryClass(categoryId), bundle));
	}


	public void loadTier(int categoryId, int tier, Bundle bundle)
	{
		getBuildServiceWithBundle(categoryId, bundle).loadTier(categoryId, tier);
	}

	@Override
	public void restoreState(Bundle savedInstanceState)
	{
		// getInt returns 0 when "category" is absent, which selects TownHallFragment.
		int categoryId = savedInstanceState.getInt("category");
		BuildScreenAsyncService service = getBuildServiceWithBundle(categoryId,savedInstanceState);
		service.loadPrevious("prev");
	}

	@Override
	public void saveState(Bundle outState)
	{
		// The category is read from outState itself, so it must already be stored there; otherwise
		// 0 is used.
		int categoryId = outState.getInt("category");
		BuildScreenAsyncService service = getBuildServiceWithBundle(categoryId,outState);
		service.loadNext();
	}
	//Hot Offers
	@Override
	public void openHotOffersShop()
	{
		AsyncServiceFactory
				.createAsyncService(ImperialItemsAsyncService.class,
						new AsyncServiceCallbackForView(callback,
								ShopPagerFragment.class)).loadHotOffers();
	}

	public void buildItem(int categoryId, int itemId, int quantity)
	{
		getBuildService(categoryId).buildItem(categoryId, itemId, quantity);
	}

	/**
	 * Serializable OldParams that records only the category id.
	 */
	public static class BuildScreenOldParams implements OldParams, Serializable
	{
		private static final long serialVersionUID = 5662081369132218578L;
		private int categoryId;

		public BuildScreenOldParams(int categoryId)
		{
			this.categoryId = categoryId;
		}
	}
}
