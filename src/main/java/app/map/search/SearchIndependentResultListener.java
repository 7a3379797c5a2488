/*
 * Sends a searchIndependent request built from a two-column picker dialog's result when the button
 * id is 111. The left pick supplies the sub-option under the first filter's option at index 5 and
 * the right pick the second filter's option; the left pick's display name also travels in a bundle
 * so MapSearchFilterBundleCallback can use it with the result.
 */
package app.map.search;

import android.os.Bundle;

import app.mvc.service.callback.MapSearchFilterBundleCallback;
import app.mvc.service.callback.MapSearchHolder;
import app.ui.dialog.ButtonDialog;

import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.search.MapSearchOtherAsyncService;
import org.pelrirel.android.v6.mvc.view.map.search.SearchParams;

public class SearchIndependentResultListener implements ButtonDialog.ButtonListener {

    public final MapSearchDetailsFragment fragment;

    public SearchIndependentResultListener(MapSearchDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle bundle, int positiveBntTxtId) {
        // Other button ids are ignored; for 111 both resultleft and resultright must be present.
        if (positiveBntTxtId == 111) {
            PickerDialogValue levelValue = (PickerDialogValue) bundle.get("resultleft");
            int avalueLeft = levelValue.value;
            String avalueLeftText = levelValue.name;
            int avalueRight = ((PickerDialogValue) bundle.get("resultright")).value;
            SearchParams searchParamLeft = new SearchParams();
            searchParamLeft.filter = fragment.filters[0].getId();
            // Option index 5 is fixed here, where the abandoned search uses index 4; the fragment
            // needs at least six first-filter options.
            searchParamLeft.option = fragment.firstFilterOptions[5].getId();
            searchParamLeft.subOption = avalueLeft;

            SearchParams searchParamRight = new SearchParams();
            searchParamRight.filter = fragment.filters[1].getId();
            searchParamRight.option = avalueRight;

            SearchParams resultParams[] = new SearchParams[2];
            resultParams[0] = searchParamLeft;
            resultParams[1] = searchParamRight;
            MapSearchHolder controller = (MapSearchHolder) fragment.controller;
            // Carries the picked level's display name under search_result_level to the callback
            // alongside the search.
            Bundle levelBundle = new Bundle();
            levelBundle.putString("search_result_level", avalueLeftText);
            AsyncServiceFactory.createAsyncService(MapSearchOtherAsyncService.class,
                    new MapSearchFilterBundleCallback(controller, controller.callback, levelBundle))
                    .searchIndependent(1, resultParams);
        }
    }
}
