// Stand-in for Google Play Games services (com.google.android.gms:play-services-games, not served by
// Maven Central): one experience level: its number and the XP range it spans.
package com.google.android.gms.games;

import android.os.Parcel;
import android.os.Parcelable;

public final class PlayerLevel implements Parcelable {
    private final int levelNumber;
    private final long minXp;
    private final long maxXp;

    /**
     * Takes any numbers, unlike the Play Games constructor, which rejects a negative minimum XP or
     * a maximum not above it.
     */
    public PlayerLevel(int levelNumber, long minXp, long maxXp) {
        this.levelNumber = levelNumber;
        this.minXp = minXp;
        this.maxXp = maxXp;
    }

    public int getLevelNumber() {
        return levelNumber;
    }

    public long getMinXp() {
        return minXp;
    }

    public long getMaxXp() {
        return maxXp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(levelNumber);
        dest.writeLong(minXp);
        dest.writeLong(maxXp);
    }

    public static final Creator<PlayerLevel> CREATOR = new Creator<PlayerLevel>() {
        @Override
        public PlayerLevel createFromParcel(Parcel in) {
            return new PlayerLevel(in.readInt(), in.readLong(), in.readLong());
        }

        @Override
        public PlayerLevel[] newArray(int size) {
            return new PlayerLevel[size];
        }
    };
}
