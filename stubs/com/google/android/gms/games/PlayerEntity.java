// Stand-in for Google Play Games services (com.google.android.gms:play-services-games, not served by
// Maven Central): a player's data held in memory, written to and read from a Parcel.
package com.google.android.gms.games;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Carries only an id, display name, icon URI and level info, as fields 1 to 4; the Play Games
 * PlayerEntity also holds a title, a high-resolution image, timestamps and more, which Player here
 * does not declare either.
 */
public final class PlayerEntity extends AbstractSafeParcelable implements Player {
    private final String playerId;
    private final String displayName;
    private final Uri iconImageUri;
    private final PlayerLevelInfo levelInfo;

    public PlayerEntity(String playerId, String displayName, Uri iconImageUri, PlayerLevelInfo levelInfo) {
        this.playerId = playerId;
        this.displayName = displayName;
        this.iconImageUri = iconImageUri;
        this.levelInfo = levelInfo;
    }

    @Override
    public String getPlayerId() {
        return playerId;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public Uri getIconImageUri() {
        return iconImageUri;
    }

    @Override
    public PlayerLevelInfo getLevelInfo() {
        return levelInfo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, playerId, false);
        SafeParcelWriter.writeString(dest, 2, displayName, false);
        SafeParcelWriter.writeParcelable(dest, 3, iconImageUri, flags, false);
        SafeParcelWriter.writeParcelable(dest, 4, levelInfo, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }

    public static final Parcelable.Creator<PlayerEntity> CREATOR = new Parcelable.Creator<PlayerEntity>() {
        @Override
        public PlayerEntity createFromParcel(Parcel in) {
            int end = SafeParcelReader.validateObjectHeader(in);
            String playerId = null;
            String displayName = null;
            Uri iconImageUri = null;
            PlayerLevelInfo levelInfo = null;
            while (in.dataPosition() < end) {
                int header = in.readInt();
                switch ((char) header) {
                    case 1:
                        playerId = SafeParcelReader.createString(in, header);
                        break;
                    case 2:
                        displayName = SafeParcelReader.createString(in, header);
                        break;
                    case 3:
                        iconImageUri = SafeParcelReader.createParcelable(in, header, Uri.CREATOR);
                        break;
                    case 4:
                        levelInfo = SafeParcelReader.createParcelable(in, header, PlayerLevelInfo.CREATOR);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(in, header);
                        break;
                }
            }
            SafeParcelReader.ensureAtEnd(in, end);
            return new PlayerEntity(playerId, displayName, iconImageUri, levelInfo);
        }

        @Override
        public PlayerEntity[] newArray(int size) {
            return new PlayerEntity[size];
        }
    };
}
