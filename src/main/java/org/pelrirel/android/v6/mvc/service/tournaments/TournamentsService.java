/*
 * Declares the tournament requests, ids 49550 to 49554: the tournament list, per-tournament
 * progress, claiming, and player and alliance rankings.
 */
package org.pelrirel.android.v6.mvc.service.tournaments;

import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.entity.tournaments.TordaTixEntity;
import org.pelrirel.android.v6.mvc.entity.tournaments.TournamentProgressEntity;
import org.pelrirel.android.v6.mvc.entity.tournaments.TournamentsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface TournamentsService extends AsyncService {

    /**
     * Has the same signature as loadAllianceRanking, so only the method id decides which ranking
     * comes back. Swapping the two annotations would swap the lists.
     */
    @ServiceMethod("49550")
    TordaTixEntity loadRanking(@Param("tournamentId") int tournamentId, @Param("rankingKey") String rankingKey);

    @ServiceMethod("49551")
    TordaTixEntity loadAllianceRanking(@Param("tournamentId") int tournamentId, @Param("rankingKey") String rankingKey);

    /**
     * Takes the same id and token pair as loadTournamentProgress, but yields only a
     * RequestResultEntity.
     */
    @ServiceMethod("49552")
    RequestResultEntity claimTournament(@Param("id") int id, @Param("token") String token);

    @ServiceMethod("49553")
    TournamentProgressEntity loadTournamentProgress(@Param("id") int id, @Param("token") String token);

    @ServiceMethod("49554")
    TournamentsEntity loadTournaments();
}
