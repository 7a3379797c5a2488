package globalmap.view;

import game.client.android.core.mvc.view.globalmap.GlobalMapFragment;
import android.view.View;

import org.pelrirel.android.v6.PelriRelV6App;

public class MapCenterClickListener implements View.OnClickListener {

    public final GlobalMapFragment presenter;

    public MapCenterClickListener(GlobalMapFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        // Centres the map on the coordinates held in the app-wide selectedCityId and selectedIslandId fields.
        int x = PelriRelV6App.selectedCityId;
        int y = PelriRelV6App.selectedIslandId;
        presenter.globalMapView.centerOnTile(x, y);
    }
}
