/*
 * Dialog dismiss callback that restarts the global map view's draw thread when the dialog closes,
 * and does nothing if the map view is null.
 */
package globalmap.view;

import game.client.android.core.mvc.view.globalmap.GlobalMapFragment;
import app.ui.dialog.BaseDialogFragment;

import org.pelrirel.android.v6.custom.view.isometricMap.IsometricMapView;

public class MapViewRefreshListener implements BaseDialogFragment.DismissCallback {

    public final GlobalMapFragment presenter;

    public MapViewRefreshListener(GlobalMapFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDismissed() {
        IsometricMapView mapView = presenter.globalMapView;
        if (mapView != null) {
            mapView.startDrawThread();
        }
    }
}
