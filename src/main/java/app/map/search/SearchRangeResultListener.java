/*
 * Builds a two-entry search from a picker dialog's result when the button id is 111: the left pick
 * becomes the first filter's option and the right pick the second filter's option. Both go to
 * MapSearchOtherAsyncService.searchByRangeAndDistance with a MapSearchFilterCallback built from
 * the fragment's controller.
 */
package app.map.search;

import android.os.Bundle;

import app.mvc.service.callback.MapSearchFilterCallback;
import app.mvc.service.callback.MapSearchHolder;
import app.ui.dialog.ButtonDialog;

import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.search.MapSearchOtherAsyncService;
import org.pelrirel.android.v6.mvc.view.map.search.SearchParams;

public class SearchRangeResultListener implements ButtonDialog.ButtonListener {

    public final MapSearchDetailsFragment fragment;

    public SearchRangeResultListener(MapSearchDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle bundle, int positiveBntTxtId) {
        // Any other id does nothing; for 111 the bundle must hold PickerDialogValue entries under
        // resultleft and resultright.
        if (positiveBntTxtId == 111) {
            PickerDialogValue powerValue = (PickerDialogValue) bundle.get("resultleft");
            int rangeValue = ((PickerDialogValue) bundle.get("resultright")).value;
            SearchParams powerParams = new SearchParams();
            powerParams.filter = fragment.filters[0].getId();
            // Unlike the abandoned and independent searches, no fixed option index is read; the
            // left pick is the option itself, with no sub-option.
            powerParams.option = powerValue.value;

            SearchParams rangeParams = new SearchParams();
            rangeParams.filter = fragment.filters[1].getId();
            rangeParams.option = rangeValue;

            SearchParams resultParams[] = new SearchParams[2];
            resultParams[0] = powerParams;
            resultParams[1] = rangeParams;
            MapSearchHolder controller = (MapSearchHolder) fragment.controller;
            AsyncServiceFactory.
                    createAsyncService(MapSearchOtherAsyncService.class, new MapSearchFilterCallback(
                            controller, controller.callback)).searchByRangeAndDistance(1, resultParams);
        }
    }
}
