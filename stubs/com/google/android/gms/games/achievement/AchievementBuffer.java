// Stand-in for Google Play Games services (com.google.android.gms:play-services-games, not served by
// Maven Central): the achievements of a load, one AchievementRef per row.
package com.google.android.gms.games.achievement;

import com.google.android.gms.common.data.AbstractDataBuffer;
import com.google.android.gms.common.data.DataHolder;

public final class AchievementBuffer extends AbstractDataBuffer<Achievement> {
    public AchievementBuffer(DataHolder dataHolder) {
        super(dataHolder);
    }

    @Override
    public Achievement get(int position) {
        return new AchievementRef(mDataHolder, position);
    }
}
