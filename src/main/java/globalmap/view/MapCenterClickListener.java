package globalmap.view;

import android.view.View;

import org.pelrirel.android.v6.PelriRelV6App;

public class MapCenterClickListener implements View.OnClickListener {

    public final GlobalMapFragment presenter;

    public MapCenterClickListener(GlobalMapFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        // Centres the map on the coordinates held in the app-wide cityX and cityY fields.
        int x = PelriRelV6App.cityX;
        int y = PelriRelV6App.cityY;
        presenter.mapView.centerOn(x, y);
    }
}
