/*
 * Follows the same flow as the diamond log listener, but for rows of the total treasury list. A
 * tap plays the fragment's sound, then asks the ranking service to open the stored player id
 * through an OpenPlayerCallback.
 */
package alliance.treasury.quotas;

import android.view.View;

import app.core.game.client.mvc.controller.alliance.allianceTreasury.diamonds.DiamondTreasuryController;
import app.game.client.core.mvc.controller.alliance.treasury.diamonds.OpenPlayerCallback;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;

public class PlayerClickListener implements View.OnClickListener {
    public final TotalTreasuryFragment fragment;
    public final int playerId;

    /**
     * The id is copied at bind time from a member whose user id is above zero, so the click needs
     * no row item.
     */
    public PlayerClickListener(TotalTreasuryFragment fragment, int playerId) {
        this.fragment = fragment;
        this.playerId = playerId;
    }

    @Override
    public void onClick(View v) {
        fragment.playSoundFx();
        // Both casts require the fragment's controller to be an DiamondTreasuryController;
        // any other controller throws ClassCastException on click.
        AsyncServiceFactory.createAsyncService(RankingAsyncService.class,
                new OpenPlayerCallback((DiamondTreasuryController) (fragment.controller),
                        ((DiamondTreasuryController) fragment.controller).callback, playerId)).openPlayer(playerId);
    }
}
