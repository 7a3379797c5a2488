/*
 * Sends the player's answer from the rate-us prompt to the server. onRateAccepted turns the
 * boolean into 1 or 0 and sends it through a CommonAsyncService. The result goes through a
 * PresenterBundleForwarder to the fragment's GameMenuController, together with a bundle that
 * carries an unlock_screen flag.
 */
package app.village.ui;

import android.os.Bundle;

import java.util.Objects;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.common.CommonAsyncService;

import app.callbacks.GameMenuController;
import app.callbacks.PresenterBundleForwarder;
import app.ratedialog.RateUsPromptDialog;

public class GoogleRateCallback implements RateUsPromptDialog.ResultListener {

    public final VillageFragment fragment;
    public GoogleRateCallback(VillageFragment villageFragment) {
        this.fragment = villageFragment;
    }

    public void onRateAccepted(boolean rateAccepted) {
        GameMenuController controller = ((GameMenuController)fragment.controller);
        // The fragment's controller must be a GameMenuController. A null controller fails here,
        // before any request is built.
        Objects.requireNonNull(controller);
        Bundle args = new Bundle();
        boolean unlockScreen = VillageFragment.inTutorialFlag;
        // The forwarded bundle always carries unlock_screen as true, whatever the tutorial flag
        // read just above says.
        args.putBoolean("unlock_screen", true);
        CommonAsyncService service = AsyncServiceFactory.createAsyncService(CommonAsyncService.class, new PresenterBundleForwarder(controller, controller.callback, args));
        service.sendGoogleRateAccepted(rateAccepted ? 1 : 0);
    }


}
