// Stand-in for Google Play Games services (com.google.android.gms:play-services-games, not served by
// Maven Central): a Player read from one row of a DataHolder (columns optionally prefixed).
package com.google.android.gms.games;

import android.net.Uri;

import com.google.android.gms.common.data.DataBufferRef;
import com.google.android.gms.common.data.DataHolder;

public final class PlayerRef extends DataBufferRef implements Player {
    private final String prefix;

    public PlayerRef(DataHolder holder, int dataRow, String prefix) {
        super(holder, dataRow);
        this.prefix = prefix == null ? "" : prefix;
    }

    @Override
    public String getPlayerId() {
        return getString(prefix + "external_player_id");
    }

    @Override
    public String getDisplayName() {
        return getString(prefix + "profile_name");
    }

    @Override
    public Uri getIconImageUri() {
        return parseUri(prefix + "profile_icon_image_uri");
    }

    @Override
    public PlayerLevelInfo getLevelInfo() {
        if (!hasColumn(prefix + "current_xp_total") || hasNull(prefix + "current_xp_total")) {
            return null;
        }
        PlayerLevel current = new PlayerLevel(getInteger(prefix + "current_level"),
                getLong(prefix + "current_level_min_xp"), getLong(prefix + "current_level_max_xp"));
        PlayerLevel next = new PlayerLevel(getInteger(prefix + "next_level"),
                getLong(prefix + "next_level_min_xp"), getLong(prefix + "next_level_max_xp"));
        return new PlayerLevelInfo(getLong(prefix + "current_xp_total"), getLong(prefix + "last_level_up_timestamp"), current, next);
    }

    /** A copy of this row's player that no longer needs the DataHolder. */
    public Player freeze() {
        return new PlayerEntity(getPlayerId(), getDisplayName(), getIconImageUri(), getLevelInfo());
    }
}
