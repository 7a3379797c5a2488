/*
 * Opens a player's ranking profile when a name in the diamond log is tapped. It plays the
 * fragment's sound effect, then starts a ranking service request for the row's user id, with an
 * OpenPlayerCallback built from the fragment's controller and that controller's callback.
 */
package alliance.treasury.quotas;

import android.view.View;

import app.core.game.client.mvc.controller.alliance.allianceTreasury.diamonds.DiamondTreasuryController;
import app.game.client.core.mvc.controller.alliance.treasury.diamonds.OpenPlayerCallback;

import org.pelrirel.android.v6.mvc.entity.alliance.treasury.diamonds.AllianceDiamondTreasuryDiamondLogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;

public class DiamondLogClickListener implements View.OnClickListener {
    public final DiamondLogFragment fragment;
    public final AllianceDiamondTreasuryDiamondLogEntity.MembersItem item;

    /**
     * Keeps the fragment and the row item. bindItemView creates one of these for each clickable
     * row, and only for items whose user id is above zero.
     */
    public DiamondLogClickListener(DiamondLogFragment fragment, AllianceDiamondTreasuryDiamondLogEntity.MembersItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        fragment.playSoundFx();
        // The id is read from the stored item at click time. Both casts require the fragment's
        // controller to be an DiamondTreasuryController.
        int userId = item.getUserId();
        AsyncServiceFactory.createAsyncService(RankingAsyncService.class,
                new OpenPlayerCallback((DiamondTreasuryController) (fragment.controller),
                        ((DiamondTreasuryController) fragment.controller).callback,
                        userId)).openPlayer(userId);
    }
}
