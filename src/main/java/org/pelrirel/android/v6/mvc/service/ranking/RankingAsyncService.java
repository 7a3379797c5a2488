/*
 * Declares the ranking requests, ids 48400 to 48412, for player, alliance, league and wonder
 * rankings, plus a small serializable holder for a searched name. Most lookups pass plain ints or
 * strings, and only getUserRanking wraps its name in SearchParam. The paging calls label their
 * index differently: players use page, alliances use pageIndex.
 */
package org.pelrirel.android.v6.mvc.service.ranking;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingLeagueEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingWondersEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface RankingAsyncService extends AsyncService {

    /**
     * Name searched for in a ranking.
     */
    public static class SearchParam implements Serializable {
        /**
         * Sole state of the holder. It stays null when the no-argument constructor is used and
         * setName is never called.
         */
        private String name;

        public SearchParam() {
        }

        /**
         * Stores the given name as is, with no trimming or null check.
         */
        public SearchParam(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    @ServiceMethod("48400")
    RankingAlliancesEntity loadAlliances();

    @ServiceMethod("48401")
    RankingPlayersEntity loadPlayersPage(@Param("page") int page);

    /**
     * Takes both a league id and a link. loadLeagueRanking below takes only the link, and
     * changeLeague takes only the id with a category.
     */
    @ServiceMethod("48402")
    RankingLeagueEntity loadLeagueRankingPage(@Param("leagueId") int leagueId, @Param("page") int page, @Param("link") String link);

    @ServiceMethod("48403")
    RankingPlayersEntity loadUser(@Param("playerName") String playerName);

    @ServiceMethod("48404")
    RankingAlliancesEntity loadAlliancePage(@Param("pageIndex") int pageIndex);

    @ServiceMethod("48405")
    RankingAlliancesEntity loadAlliance(@Param("allianceName") String allianceName);

    /**
     * Unlike loadUser and loadAlliance, the search term travels wrapped in SearchParam, together
     * with a category string.
     */
    @ServiceMethod("48406")
    RankingLeagueEntity getUserRanking(@Param("search") SearchParam search, @Param("category") String category);

    @ServiceMethod("48407")
    RankingPlayersEntity loadPlayers();

    @ServiceMethod("48408")
    RankingAlliancesDialogEntity openAlliance(@Param("allianceId") int allianceId);

    @ServiceMethod("48409")
    RankingPlayersDialogEntity openPlayer(@Param("userId") int userId);

    @ServiceMethod("48410")
    RankingLeagueEntity loadLeagueRanking(@Param("link") String link);

    @ServiceMethod("48411")
    RankingWondersEntity loadWonders(@Param("id") int id);

    @ServiceMethod("48412")
    RankingLeagueEntity changeLeague(@Param("leagueId") int leagueId, @Param("category") String category);
}
