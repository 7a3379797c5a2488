/*
 * Opens ProfileTabsFragment for one person once the service answers, building the screen arguments
 * from the stored id plus a fixed set of flags.
 */
package app.commandcenter2;

import android.os.Bundle;

import java.io.Serializable;

import app.meldenor.profile3.ProfileTabsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class PersonCallback extends AbstractAsyncServiceCallback{
    public final int personId;

    public PersonCallback(SimulatorAction owner, ViewController.Callback callback, int personId) {
        super(callback);
        this.personId = personId;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            ScreenRequest request;

            // A fresh bundle is built for each result, so repeated results share no state. The
            // flags are fixed: alive, not a baby, not pending to court, and
            // dont_go_to_top_of_screen set.
            Bundle args = new Bundle();
            args.putInt("personId", personId);
            args.putBoolean("isPendingToCourt", false);
            args.putBoolean("isBaby", false);
            args.putBoolean("isAlive", true);
            args.putBoolean("dont_go_to_top_of_screen", true);

            request = new ScreenRequest<>(ProfileTabsFragment.class, entity, args);
            callback.onResult(request);
        }
    }
}
