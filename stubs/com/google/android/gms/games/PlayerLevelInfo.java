// Stand-in for Google Play Games services (com.google.android.gms:play-services-games, not served by
// Maven Central): a player's XP total and current/next level.
package com.google.android.gms.games;

import android.os.Parcel;
import android.os.Parcelable;

public final class PlayerLevelInfo implements Parcelable {
    private final long currentXpTotal;
    private final long lastLevelUpTimestamp;
    private final PlayerLevel currentLevel;
    private final PlayerLevel nextLevel;

    /**
     * Stores both levels as given, null included, whereas the library's constructor rejects a null
     * current or next level.
     */
    public PlayerLevelInfo(long currentXpTotal, long lastLevelUpTimestamp, PlayerLevel currentLevel, PlayerLevel nextLevel) {
        this.currentXpTotal = currentXpTotal;
        this.lastLevelUpTimestamp = lastLevelUpTimestamp;
        this.currentLevel = currentLevel;
        this.nextLevel = nextLevel;
    }

    public long getCurrentXpTotal() {
        return currentXpTotal;
    }

    public long getLastLevelUpTimestamp() {
        return lastLevelUpTimestamp;
    }

    public PlayerLevel getCurrentLevel() {
        return currentLevel;
    }

    public PlayerLevel getNextLevel() {
        return nextLevel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(currentXpTotal);
        dest.writeLong(lastLevelUpTimestamp);
        dest.writeParcelable(currentLevel, flags);
        dest.writeParcelable(nextLevel, flags);
    }

    public static final Creator<PlayerLevelInfo> CREATOR = new Creator<PlayerLevelInfo>() {
        @Override
        public PlayerLevelInfo createFromParcel(Parcel in) {
            return new PlayerLevelInfo(in.readLong(), in.readLong(),
                    (PlayerLevel) in.readParcelable(PlayerLevel.class.getClassLoader()),
                    (PlayerLevel) in.readParcelable(PlayerLevel.class.getClassLoader()));
        }

        @Override
        public PlayerLevelInfo[] newArray(int size) {
            return new PlayerLevelInfo[size];
        }
    };
}
