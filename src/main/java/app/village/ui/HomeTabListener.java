/*
 * Routes button presses from a home dialog to either the ranking menu or the diamond transfer
 * screen, through the game menu controller's callback.
 */
package app.village.ui;

import android.os.Bundle;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.ranking.RankingHomeEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.premium.diamonds.transfer.DiamondsTransferAsyncService;

import app.callbacks.GameMenuController;
import app.premium.diamonds.transfer.ui.DiamondsTransferFragment;
import app.ranking.RankingMenuFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.ui.dialog.ButtonDialog;

public class HomeTabListener implements ButtonDialog.ButtonListener {

    public final VillageFragment host;

    public HomeTabListener(VillageFragment controller) {
        this.host = controller;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle buttonArgs, int buttonId) {
        ViewController c = host.controller;

        // Without a controller, the press is dropped with no effect.
        if (c != null) {
            // Only the ranking and transfer buttons do anything; any other id falls through both
            // checks.
            if (buttonId != R.id.ranking_btn) {
                if (buttonId == R.id.transfer_btn) {
                    Class<?> callbackClass = DiamondsTransferFragment.class;
                    // The transfer screen is reached through an async service whose callback names
                    // DiamondsTransferFragment. The ranking screen below is requested directly,
                    // with a fresh RankingHomeEntity and no service call.
                    AsyncServiceFactory.createAsyncService(
                            DiamondsTransferAsyncService.class,
                            new AsyncServiceCallbackForView(((GameMenuController) c).callback, callbackClass)).loadGet();
                }
            } else {
                ((GameMenuController) c).callback.onResult(
                        new ScreenRequest(RankingMenuFragment.class, new RankingHomeEntity(), null));
            }
        }
    }
}
