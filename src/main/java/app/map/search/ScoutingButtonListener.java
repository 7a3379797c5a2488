/*
 * Handles the five scouting buttons of a scouting fragment by starting a map search for the
 * clicked button. Each click marks the fragment's search as pending and builds a filter-8
 * parameter. The button's view id chooses the option, the service method and the callback. Each
 * callback is built on the fragment's controller and its callback. Clicks on other views start
 * nothing but still set the pending flag.
 */
package app.map.search;

import android.view.View;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabScoutingEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.search.MapSearchAsyncService;
import org.pelrirel.android.v6.mvc.service.map.search.MapSearchTabScoutingService;
import org.pelrirel.android.v6.mvc.view.map.search.SearchParams;

import app.mvc.service.callback.MapSearchPlayerCallback;
import app.mvc.service.callback.MapSearchHolder;
import app.mvc.service.callback.MapSearchStatsCallback;
import app.mvc.service.callback.MapSearchByFilterCallback;
import app.mvc.service.callback.MapSearchKingdomCallback;
import app.mvc.service.callback.MapSearchRegionCallback;
import app.ui.list.AbstractView;

public class ScoutingButtonListener extends
		AbstractView<MapSearchTabScoutingEntity, MapSearchHolder>.ViewClickListener {

	public final ScoutingFragment scouting;

	public ScoutingButtonListener(ScoutingFragment scouting) {
		// ViewClickListener is an inner class of AbstractView, so its constructor needs an
		// enclosing instance, and the scouting fragment supplies it.
		scouting.super();
		this.scouting = scouting;
	}

	@Override
	public void handleClick(View view) {
		// This is set before the switch, so ScoutingFragment.onViewVisible asks its listener for a
		// refresh once the countdown is not running.
		scouting.searchPending = true;
		SearchParams param = new SearchParams();
		param.filter = 8;
		switch (view.getId()) {
		case R.id.bSearchRallyPoints: {
			param.option = 15;
			MapSearchHolder controller = scouting.controller;
			SearchParams[] params = { param };
			// Rally points and special resources send the params array, while the other three send
			// the single param.
			AsyncServiceFactory.createAsyncService(
					MapSearchTabScoutingService.class,
					new MapSearchByFilterCallback(controller, controller.callback))
					.loadRallyPointEnemy(3, params);
			break;
		}
		case R.id.bSearchColonies: {
			param.option = 16;
			MapSearchHolder controller = scouting.controller;
			SearchParams[] params = { param };
			AsyncServiceFactory.createAsyncService(
					MapSearchAsyncService.class,
					new MapSearchPlayerCallback(controller, controller.callback))
					.loadColonies(3, param);
			break;
		}
		case R.id.bSearchMilitaryPosts: {
			param.option = 17;
			MapSearchHolder controller = scouting.controller;
			SearchParams[] params = { param };
			AsyncServiceFactory.createAsyncService(
					MapSearchAsyncService.class,
					new MapSearchStatsCallback(controller, controller.callback))
					.loadMilitaryPosts(3, param);
			break;
		}
		case R.id.bSearchTradePosts: {
			param.option = 18;
			MapSearchHolder controller = scouting.controller;
			SearchParams[] params = { param };
			AsyncServiceFactory.createAsyncService(
					MapSearchAsyncService.class,
					new MapSearchRegionCallback(controller, controller.callback))
					.loadTradePosts(3, param);
			break;
		}
		case R.id.bSpecialResources: {
			// Every case passes 3 as the first argument.
			param.option = 14;
			MapSearchHolder controller = scouting.controller;
			SearchParams[] params = { param };
			AsyncServiceFactory.createAsyncService(
					MapSearchAsyncService.class,
					new MapSearchKingdomCallback(controller, controller.callback))
					.loadSpecialResources(3, params);
			break;
		}
		}
	}
}
