package play.games;

import androidx.annotation.Nullable;

import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayerRef;

import play.common.api.ApiResult;
import play.common.data.BaseDataBuffer;
import play.common.internal.ResultUtil;

public final class PlayerConverter implements ResultUtil.ResultConverter {
    @Override
    public final Object convert(@Nullable ApiResult result) {
        GamesPlayerResults.PlayerListResult playerListResult = (GamesPlayerResults.PlayerListResult) result;
        Player player = null;
        if (playerListResult != null) {
            BaseDataBuffer playerBuffer = playerListResult.getPlayerBuffer();
            if (playerBuffer != null) {
                try {
                    // Only the first row is used, and an empty buffer yields null.
                    if (playerBuffer.getCount() > 0) {
                        player = (Player) new PlayerRef(playerBuffer.dataHolder, 0, null).freeze();
                    }
                } finally {
                    playerBuffer.release();
                }
            }
        }
        return player;
    }
}
