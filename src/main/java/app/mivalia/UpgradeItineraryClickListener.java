/*
 * Click handler for the commercial itinerary's upgrade button. It plays the fragment's sound
 * effect, then starts a BuildScreenAsyncService load for category 3. The load uses a
 * BuildScreenCallback that holds the fragment's controller, that controller's callback, and the
 * category class BuildScreenController maps to 3.
 */
package app.mivalia;

import android.view.View;

import app.rennevik.BuildScreenCallback;
import app.rennevik.RenneVikBase;

import org.pelrirel.android.v6.mvc.controller.build.BuildScreenController;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.build.BuildScreenAsyncService;

public class UpgradeItineraryClickListener implements View.OnClickListener {

    public final CommercialItineraryFragment fragment;

    public UpgradeItineraryClickListener(CommercialItineraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.playSoundFx();
        RenneVikBase controller = fragment.controller;
        // The same category value 3 is passed to getCategoryClass here and to load below.
        Class categoryClass = BuildScreenController.getCategoryClass(3);
        AsyncServiceFactory.createAsyncService(BuildScreenAsyncService.class,
                new BuildScreenCallback(controller, controller.callback,
                        categoryClass)
        ).load(3);
    }
}
