/*
 * Translates an evolution tab index into a category string, then starts an evolution service load
 * for that category, with the index handed to the ServiceCallback.
 */
package app.throne.hall.evolution;

import app.pelvetor.evolution.EvolutionFragment;
import app.ui.controller.ScreenController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.pelvetor.evolution.PelveTorEvolutionAsyncService;

public class EvolutionTabController extends ScreenController<EvolutionFragment> {

    public EvolutionTabController() {
        super(EvolutionFragment.class);
    }

    @Override
    public void updateView(int tag) {
        // Tags 0 to 3 map to economic, military, trade and other. Any other tag leaves loadTag
        // null.
        String loadTag = null;
        switch (tag) {
            case 0:
                loadTag = "economic";
                break;
            case 1:
                loadTag = "military";
                break;
            case 2:
                loadTag = "trade";
                break;
            case 3:
                loadTag = "other";
        }
        // The load runs for every tag, so an out-of-range tag such as 5 still calls load(null)
        // with a callback tagged 5.
        AsyncServiceFactory.createAsyncService(PelveTorEvolutionAsyncService.class, new ServiceCallback(tag)).load(loadTag);
    }

}
