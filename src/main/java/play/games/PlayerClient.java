package play.games;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.games.Player;

import play.common.internal.ResultUtil;
import play.games.internal.ResultHandler;
import play.impl.GamesApiBase;

public class PlayerClient extends GamesApiBase {
    /**
     * Shared instances. PLAYER_CONVERTER reduces a player list result to its first player, or to
     * null when there is none.
     */
    public static final ResultHandler<GamesPlayerResults.PlayerListResult> PLAYER_RESULT_LOADER = new PlayerResultLoader();
    public static final ResultUtil.ResultConverter<GamesPlayerResults.PlayerListResult, Player> PLAYER_CONVERTER = new PlayerConverter();

    public PlayerClient(@NonNull Context context, @NonNull Games.GamesOptions options) {
        super(context, options);
    }
}
