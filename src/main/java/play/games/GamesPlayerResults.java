package play.games;

import com.google.android.gms.games.internal.player.StockProfileImage;

import play.common.api.ApiResult;
import play.common.api.Releasable;

@Deprecated
public interface GamesPlayerResults {

    interface PlayerDetails extends ApiResult {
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
     * Holders of a player buffer are Releasable. PlayerConverter releases the buffer itself after
     * reading the first row.
     */
    @Deprecated
    interface PlayerListResult extends Releasable, ApiResult {
        /**
         * @return the buffer of player references
         */
        PlayerRefBuffer getPlayerBuffer();
    }
}
