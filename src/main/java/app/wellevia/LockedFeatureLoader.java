package app.wellevia;

import app.ui.list.AbstractView;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

/**
 * Applies the locked features the server reported to a screen's lock manager once its village
 * model is in place.
 */
public class LockedFeatureLoader {

    public static void setupFeatures(AbstractView view, VillageEntity village) {
        if (view.welleViaManager != null && village != null) {
            view.welleViaManager.applyLockedFeatures(PelriRelV6App.lockedFeatures);
        }
    }
}
