/*
 * Map button handler for a wonder with coordinates. It disables the screen's views and asks the
 * controller to open the map at elements 0 and 1 of the coordinate array.
 */
package wonders;

import android.view.View;

public class TravelToCoordinatesListener implements View.OnClickListener {

    private final WonderDetailFragment fragment;

    public TravelToCoordinatesListener(WonderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.disableRootView();
        fragment.disableLayout();
        fragment.controller.openCoordinates(fragment.currentWonder.getMapCoordinates()[0],
                fragment.currentWonder.getMapCoordinates()[1]);
    }
}
