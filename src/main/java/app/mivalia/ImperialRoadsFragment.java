/*
 * Tab host with two tabs: the single-road RenneVikFragment view first and the whole-empire roads
 * view second. Each tab gets a button whose title comes from a string resource. On creation it
 * copies the ID_CONTROLLER int from the params into the controller's itineraryId, so the
 * controller must be a RoadItineraryController or the cast throws.
 */
package app.mivalia;

import android.os.Bundle;
import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.rennevik.RoadItineraryController;
import app.ui.controller.ViewController;
import tabs.TabContent;
import tabs.TabHostFragment;

import net.drasato.pocketkingdom.R;

public class ImperialRoadsFragment extends TabHostFragment {

    @Override
    public TabAdapter createTabAdapter() {
        // The capacity of 2 matches the two tabs added, and the order of the list sets the tab
        // order.
        List<TabContent<? extends Serializable, ? extends ViewController>> contents = new ArrayList<>(
                2);
        contents.add(new RenneVikFragment());
        contents.add(new WholeEmpireRoadsFragment());
        return new TabAdapter(contents) {

            @Override
            public View createTabView(TabContent<? extends Serializable, ? extends ViewController> tabContent) {
                String title;
                // Any tab other than RenneVikFragment gets the whole-empire title.
                if (tabContent instanceof RenneVikFragment) {
                    title = getStringRes(R.string.imperial_road);
                } else {
                    title = getStringRes(R.string.imperial_road_whole_empire);
                }
                return createTabButton(title);
            }
        };
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.imperial_road);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getInt returns 0 if the key is missing, which leaves itineraryId at 0.
        int controllerId = params.getInt("ID_CONTROLLER");
        ((RoadItineraryController) controller).itineraryId = controllerId;
    }
}
