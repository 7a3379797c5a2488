/*
 * Gives access to one tournament entity of the shared entity library.
 */
package model.tournament;

import org.pelrirel.android.v6.mvc.entity.tournaments.TournamentsEntity;

public interface TournamentProvider {
    TournamentsEntity.Tournament getTournament();
}
