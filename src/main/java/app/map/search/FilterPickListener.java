/*
 * Turns the two picks from a picker dialog into a nomad camp search. This happens only when the
 * clicked button has id 111. It builds a range parameter and a distance parameter from the owner
 * fragment's filter lists and calls searchNomadCamps. The answer goes to a MapSearchTargetCallback
 * built on the owner's controller. Any other button id is ignored.
 */
package app.map.search;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.search.MapSearchOtherAsyncService;
import org.pelrirel.android.v6.mvc.view.map.search.SearchParams;

import app.ui.dialog.ButtonDialog;
import app.mvc.service.callback.MapSearchHolder;
import app.mvc.service.callback.MapSearchTargetCallback;

public class FilterPickListener implements ButtonDialog.ButtonListener {

	public final MapSearchDetailsFragment owner;

	public FilterPickListener(MapSearchDetailsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onButtonClick(ButtonDialog dialog, Bundle result, int buttonId) {
		if (buttonId == 111) {
			int range = ((PickerDialogValue) result.get("resultleft")).value;
			int distance = ((PickerDialogValue) result.get("resultright")).value;

			// The owner needs at least two filters and seven first-filter options. The range pick
			// becomes the sub-option of the seventh option.
			SearchParams rangeParam = new SearchParams();
			rangeParam.filter = owner.filters[0].getId();
			rangeParam.option = owner.firstFilterOptions[6].getId();
			rangeParam.subOption = range;

			SearchParams distanceParam = new SearchParams();
			distanceParam.filter = owner.filters[1].getId();
			distanceParam.option = distance;

			SearchParams[] params = new SearchParams[] { rangeParam, distanceParam };

			MapSearchHolder controller = (MapSearchHolder) owner.controller;
			AsyncServiceFactory.createAsyncService(
					MapSearchOtherAsyncService.class,
					new MapSearchTargetCallback(controller, controller.callback))
					.searchNomadCamps(1, params);
		}
	}

}
