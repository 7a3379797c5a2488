/*
 * ResultHandler for player list results that declares no members of its own.
 */
package play.games;

import com.google.android.gms.games.internal.ResultHandler;

public final class PlayerResultLoader implements ResultHandler<GamesPlayerResults.PlayerListResult> {}
