/*
 * Requests the data of the member whose name was tapped, reading the player id from the tapped
 * view's tag and calling the ranking service through the owning tab's treasury controller, whose
 * callback goes into the request.
 */
package app.alliance.treasury2;

import android.view.View;

import org.pelrirel.android.v6.mvc.controller.alliance.treasury.AllianceTreasuryController;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;

import l.a.a.a.r.a.k.allianceTreasury.RankingPlayerRequest;

public class PlayerNameClickListener implements View.OnClickListener {
	public final DonationsTabFragment owner;

	public PlayerNameClickListener(DonationsTabFragment owner_) {
		owner = owner_;
	}

	@Override
	public void onClick(View v) {
		// The tag must be an Integer, as bindItemView sets it; any other tag makes this cast fail.
		int playerId = (int) v.getTag();
		AllianceTreasuryController allianceTreasuryController = (AllianceTreasuryController) owner.controller;
		AsyncServiceFactory.createAsyncService(RankingAsyncService.class,
			new RankingPlayerRequest(allianceTreasuryController, allianceTreasuryController.callback, playerId))
			.openPlayer(playerId);
	}
}
