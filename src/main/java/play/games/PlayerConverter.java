/*
 * Turns a player list result into the frozen first entry of its buffer, or into null.
 */
package play.games;

import androidx.annotation.Nullable;

import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayerRef;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.data.AbstractDataBuffer;
import com.google.android.gms.common.internal.PendingResultUtil;

public final class PlayerConverter implements PendingResultUtil.ResultConverter {
    @Override
    public final Object convert(@Nullable Result result) {
        GamesPlayerResults.PlayerListResult playerListResult = (GamesPlayerResults.PlayerListResult) result;
        Player player = null;
        if (playerListResult != null) {
            AbstractDataBuffer playerBuffer = playerListResult.getPlayerBuffer();
            if (playerBuffer != null) {
                try {
                    // An empty buffer yields null; with three entries, only index 0 is read and
                    // frozen, and this happens before the buffer is released.
                    if (playerBuffer.getCount() > 0) {
                        player = ((PlayerRef) playerBuffer.get(0)).freeze();
                    }
                } finally {
                    // Runs even if get or freeze throws, so a buffer that was obtained is always
                    // released; a null result or a null buffer skips release.
                    playerBuffer.release();
                }
            }
        }
        return player;
    }
}
