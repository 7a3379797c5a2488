/*
 * Result types for the deprecated players API: PlayerDetails reports profile flags, rank and
 * image, and PlayerListResult hands out a PlayerRefBuffer.
 */
package play.games;

import com.google.android.gms.games.internal.player.StockProfileImage;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Releasable;

@Deprecated
public interface GamesPlayerResults {

    interface PlayerDetails extends Result {
        boolean hasIconImage();

        int getRank();

        boolean isAnonymous();

        String getDisplayName();

        boolean isChild();

        boolean isRestricted();

        boolean isVerified();

        boolean isProfileVisible();

        StockProfileImage getProfileImage();
    }

    /**
     * Releasable, so whoever reads its buffer must release it; PlayerConverter does this in a
     * finally block.
     */
    @Deprecated
    interface PlayerListResult extends Releasable, Result {
        /**
         * @return the buffer of player references
         */
        PlayerRefBuffer getPlayerBuffer();
    }
}
