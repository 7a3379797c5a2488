package app.ui.callback.misc;

import android.os.Bundle;

import app.ui.controller.BaseController;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.vassal.VassalTributeAsyncService;

/**
 * Moves through PelriRelV6App.getSelectedIds() one vassal at a time and writes the new id
 * into "param_vassal_id" before loading.
 */
public class VassalTributeNavigator extends BaseController {

    // Loads the tribute of the previous vassal, wrapping around to the last one
    @Override
    public void restoreState(Bundle args) {
        final int currentId = args.getInt("param_vassal_id");
        final int[] vassalIds = PelriRelV6App.getSelectedIds();
        // With fewer than two ids there is nowhere to move, so the bundle is left as it is and
        // nothing loads.
        if (vassalIds == null || vassalIds.length <= 1) return;

        // If the current id is not in the list, newId stays 0, and 0 is still stored and loaded.
        int newId = 0;
        for (int i = 0; i < vassalIds.length; i++) {
            if (currentId == vassalIds[i]) {
                if (i == 0) {
                    newId = vassalIds[vassalIds.length - 1];
                }
                else {
                    // Example: with ids {5, 8, 12}, current 5 gives 12 and current 8 gives 5.
                    newId = vassalIds[i - 1];
                }
                break;
            }
        }
        args.putInt("param_vassal_id", newId);

        AsyncServiceFactory.createAsyncService(VassalTributeAsyncService.class,
                new VassalTributeBundleCallback(this, callback, args)).load(newId);
    }

    // Loads the tribute of the next vassal, wrapping around to the first one
    @Override
    public void saveState(Bundle args) {
        final int currentId = args.getInt("param_vassal_id");
        final int[] vassalIds = PelriRelV6App.getSelectedIds();
        if (vassalIds == null || vassalIds.length <= 1) return;

        int newId = 0;
        for (int i = 0; i < vassalIds.length; i++) {
            if (currentId == vassalIds[i]) {
                if (i == vassalIds.length - 1) {
                    newId = vassalIds[0];
                }
                else {
                    // With ids {5, 8, 12}, current 12 wraps to 5 and current 5 gives 8.
                    newId = vassalIds[i + 1];
                }
                break;
            }
        }
        args.putInt("param_vassal_id", newId);

        AsyncServiceFactory.createAsyncService(VassalTributeAsyncService.class,
                new VassalTributeBundleCallback(this, callback, args)).load(newId);
    }
}
