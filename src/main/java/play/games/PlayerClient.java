/*
 * Games API client for player data, built from a Context. Its constants pair PlayerResultLoader as
 * the handler for player list results with PlayerConverter, which turns a list result into its
 * first Player, frozen.
 */
package play.games;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.games.Player;

import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.games.internal.ResultHandler;
import com.google.android.gms.games.GamesApiClient;

public class PlayerClient extends GamesApiClient {
    public static final ResultHandler<GamesPlayerResults.PlayerListResult> PLAYER_RESULT_LOADER = new PlayerResultLoader();
    public static final PendingResultUtil.ResultConverter<GamesPlayerResults.PlayerListResult, Player> PLAYER_CONVERTER = new PlayerConverter();

    public PlayerClient(@NonNull Context context, @NonNull Games.GamesOptions options) {
        super(context, options);
    }
}
