/*
 * Screen controller for the tournament tabs fragment that starts one of three tournament service
 * loads, chosen by an integer load type. Each load goes through a new async TournamentsService,
 * built with a ServiceCallback tagged with the same number. Each load reads the public
 * tournamentId and rankingKey fields, so these must be set before updateView is called.
 */
package app.tournament.callbacks;

import app.tordatix.TournamentTabsFragment;
import app.ui.controller.ScreenController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.tournaments.TournamentsService;

public class TordaTixLoader extends ScreenController<TournamentTabsFragment> {

    // 0: tournament progress, 1: ranking, 2: alliance ranking
    @Override
    public void updateView(int loadType) {
        // The load type both chooses the service method and tags the ServiceCallback; for example,
        // 1 calls loadRanking with ServiceCallback(1).
        switch (loadType) {
            case 0:
                AsyncServiceFactory
                        .createAsyncService(
                                TournamentsService.class,
                                new ServiceCallback(0)
                        )
                        .loadTournamentProgress(tournamentId, rankingKey);
                break;
            case 1:
                AsyncServiceFactory
                        .createAsyncService(
                                TournamentsService.class,
                                new ServiceCallback(1)
                        )
                        .loadRanking(tournamentId, rankingKey);
                break;
            case 2:
                AsyncServiceFactory
                        .createAsyncService(
                                TournamentsService.class,
                                new ServiceCallback(2)
                        )
                        .loadAllianceRanking(tournamentId, rankingKey);
                break;
            // Any load type other than 0, 1 or 2 starts no request.
            default:
                break;
        }
    }

    /**
     * Binds this controller to TournamentTabsFragment as its screen class.
     */
    public TordaTixLoader() {
        super(TournamentTabsFragment.class);
    }

    /**
     * Read again on every load, so changing it affects only later updateView calls.
     */
    public String rankingKey;
    public int tournamentId;
}
