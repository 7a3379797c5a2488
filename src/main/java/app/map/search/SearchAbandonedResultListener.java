/*
 * Turns the two values picked in a search picker dialog into a searchAbandoned request. Only a
 * click reported with button id 111 acts: the left pick becomes the sub-option under the first
 * filter's option at index 4, the right pick becomes the second filter's option, and both go to
 * MapSearchOtherAsyncService with a MapSearchCityCallback built from the fragment's controller.
 */
package app.map.search;

import android.os.Bundle;

import app.mvc.service.callback.MapSearchCityCallback;
import app.mvc.service.callback.MapSearchHolder;
import app.ui.dialog.ButtonDialog;

import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.search.MapSearchOtherAsyncService;
import org.pelrirel.android.v6.mvc.view.map.search.SearchParams;

public class SearchAbandonedResultListener implements ButtonDialog.ButtonListener {

    public final MapSearchDetailsFragment fragment;

    public SearchAbandonedResultListener(MapSearchDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle bundle, int positiveBntTxtId) {
        // Any other button id does nothing; for 111 the bundle must hold PickerDialogValue entries
        // under resultleft and resultright.
        if (positiveBntTxtId == 111) {
            PickerDialogValue avalueLeft = (PickerDialogValue) bundle.get("resultleft");
            int avalueRight = ((PickerDialogValue) bundle.get("resultright")).value;
            SearchParams searchParamLeft = new SearchParams();
            searchParamLeft.filter = fragment.filters[0].getId();
            // Index 4 is fixed, so the fragment needs at least five first-filter options and two
            // filters.
            searchParamLeft.option = fragment.firstFilterOptions[4].getId();
            searchParamLeft.subOption = avalueLeft.value;

            SearchParams searchParamRight = new SearchParams();
            searchParamRight.filter = fragment.filters[1].getId();
            searchParamRight.option = avalueRight;

            SearchParams resultParams[] = new SearchParams[2];
            resultParams[0] = searchParamLeft;
            resultParams[1] = searchParamRight;

            // The fragment's controller must be a MapSearchHolder, or this cast throws.
            MapSearchHolder controller = (MapSearchHolder) fragment.controller;
            AsyncServiceFactory
                    .createAsyncService(MapSearchOtherAsyncService.class,
                            new MapSearchCityCallback(controller, controller.callback))
                    .searchAbandoned(1, resultParams);
        }
    }

}
