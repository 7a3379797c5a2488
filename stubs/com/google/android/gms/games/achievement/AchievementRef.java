// Stand-in for Google Play Games services (com.google.android.gms:play-services-games, not served by
// Maven Central): an Achievement read from one row of a DataHolder.
package com.google.android.gms.games.achievement;

import com.google.android.gms.common.data.DataBufferRef;
import com.google.android.gms.common.data.DataHolder;

public final class AchievementRef extends DataBufferRef implements Achievement {
    public AchievementRef(DataHolder holder, int dataRow) {
        super(holder, dataRow);
    }

    @Override
    public String getAchievementId() {
        return getString("external_achievement_id");
    }

    @Override
    public int getState() {
        return getInteger("state");
    }

    @Override
    public String getName() {
        return getString("name");
    }

    @Override
    public String getDescription() {
        return getString("description");
    }

    @Override
    public long getXpValue() {
        return getLong("instance_xp_value");
    }
}
