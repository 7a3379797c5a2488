/*
 * Tab host for a tournament's screens. Each refresh sets the title from the model's tournament
 * and, when the controller is a TordaTixLoader, copies the tournament id and token into it. A
 * TournamentProgressEntity model sets canClaim from whether it has any rewards, and the ranking
 * tab reads that value in its initUi. Tab labels are chosen by tab type.
 */
package app.tordatix;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.entity.tournaments.TournamentProgressEntity;
import org.pelrirel.android.v6.mvc.entity.tournaments.TournamentsEntity;

import tabs.TabContent;
import tabs.TabHostFragment;
import app.tournament.callbacks.TordaTixLoader;
import app.ui.controller.ViewController;
import model.tournament.TournamentProvider;

/**
 * Hosts the progress and ranking tabs. A third TordaTixFragment tab is added only in
 * debug builds when the params flag is set.
 */
public class TournamentTabsFragment extends TabHostFragment {

	public boolean canClaim;

	@Override
	public String getTitle() {
		// Empty here; refreshContent sets the visible title from the tournament name.
		return "";
	}

	@Override
	public void refreshContent() {
		super.refreshContent();
		if (model instanceof TournamentProvider) {
			TournamentsEntity.Tournament tournament = ((TournamentProvider) model).getTournament();

			setTitleText(tournament.getName());
			if (controller instanceof TordaTixLoader) {
				((TordaTixLoader) controller).tournamentId = tournament.getId();
				((TordaTixLoader) controller).rankingKey = tournament.getToken();
			}
		}

		if (model instanceof TournamentProgressEntity) {
			canClaim = ((TournamentProgressEntity) model).getHaveAnyRewards();
		}
	}

	@Override
	public TabAdapter createTabAdapter() {
		ArrayList tabs = new ArrayList<>();
		tabs.add(new TournamentProgressFragment());
		tabs.add(new TordaTixRankingFragment());

		// Tabs appear in insertion order: progress, ranking, then the optional extra tab.
		if (params != null && params.getBoolean("is_allianve+tournament_type", false) && PelriRelV6App.isDebugBuild) {
			tabs.add(new TordaTixFragment());
		}

		return new TabAdapter(tabs) {
			@Override
			public View createTabView(TabContent<? extends Serializable, ? extends ViewController> tabContent) {
				String title;
				if (tabContent instanceof TournamentProgressFragment) {
					title = getString(R.string.tournament_progress_title);
				} else if (tabContent instanceof TordaTixRankingFragment) {
					title = getString(R.string.tournament_ranking_title);
				} else {
					title = getString(R.string.tournament_alliance_title);
				}

				return createTabButton(title);
			}
		};
	}
}
