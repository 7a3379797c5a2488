// Stand-in for Google Play Games services (com.google.android.gms:play-services-games, not served by
// Maven Central): an achievement's data held in memory, written to and read from a Parcel in the
// SafeParcelable layout.
package com.google.android.gms.games.achievement;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.games.PlayerEntity;

public final class AchievementEntity extends AbstractSafeParcelable implements Achievement {
    private final String achievementId;
    private final int type;
    private final String name;
    private final String description;
    private final Uri unlockedImageUri;
    private final String unlockedImageUrl;
    private final Uri revealedImageUri;
    private final String revealedImageUrl;
    private final int totalSteps;
    private final String formattedTotalSteps;
    private final PlayerEntity player;
    private final int state;
    private final int currentSteps;
    private final String formattedCurrentSteps;
    private final long lastUpdatedTimestamp;
    private final long xpValue;
    private final float rarityPercent;
    private final String applicationId;

    public AchievementEntity(String achievementId, int type, String name, String description, Uri unlockedImageUri, String unlockedImageUrl, Uri revealedImageUri, String revealedImageUrl, int totalSteps, String formattedTotalSteps, PlayerEntity player, int state, int currentSteps, String formattedCurrentSteps, long lastUpdatedTimestamp, long xpValue, float rarityPercent, String applicationId) {
        this.achievementId = achievementId;
        this.type = type;
        this.name = name;
        this.description = description;
        this.unlockedImageUri = unlockedImageUri;
        this.unlockedImageUrl = unlockedImageUrl;
        this.revealedImageUri = revealedImageUri;
        this.revealedImageUrl = revealedImageUrl;
        this.totalSteps = totalSteps;
        this.formattedTotalSteps = formattedTotalSteps;
        this.player = player;
        this.state = state;
        this.currentSteps = currentSteps;
        this.formattedCurrentSteps = formattedCurrentSteps;
        this.lastUpdatedTimestamp = lastUpdatedTimestamp;
        this.xpValue = xpValue;
        this.rarityPercent = rarityPercent;
        this.applicationId = applicationId;
    }

    @Override
    public String getAchievementId() {
        return achievementId;
    }

    public int getType() {
        return type;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public Uri getUnlockedImageUri() {
        return unlockedImageUri;
    }

    public String getUnlockedImageUrl() {
        return unlockedImageUrl;
    }

    public Uri getRevealedImageUri() {
        return revealedImageUri;
    }

    public String getRevealedImageUrl() {
        return revealedImageUrl;
    }

    /**
     * Returns the field whatever the type; the library throws IllegalStateException here unless
     * getType() is 1 (its TYPE_INCREMENTAL), and does the same for the current steps and both
     * formatted step strings.
     */
    public int getTotalSteps() {
        return totalSteps;
    }

    public String getFormattedTotalSteps() {
        return formattedTotalSteps;
    }

    public PlayerEntity getPlayer() {
        return player;
    }

    @Override
    public int getState() {
        return state;
    }

    public int getCurrentSteps() {
        return currentSteps;
    }

    public String getFormattedCurrentSteps() {
        return formattedCurrentSteps;
    }

    public long getLastUpdatedTimestamp() {
        return lastUpdatedTimestamp;
    }

    @Override
    public long getXpValue() {
        return xpValue;
    }

    public float getRarityPercent() {
        return rarityPercent;
    }

    public String getApplicationId() {
        return applicationId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, achievementId, false);
        SafeParcelWriter.writeInt(dest, 2, type);
        SafeParcelWriter.writeString(dest, 3, name, false);
        SafeParcelWriter.writeString(dest, 4, description, false);
        SafeParcelWriter.writeParcelable(dest, 5, unlockedImageUri, flags, false);
        SafeParcelWriter.writeString(dest, 6, unlockedImageUrl, false);
        SafeParcelWriter.writeParcelable(dest, 7, revealedImageUri, flags, false);
        SafeParcelWriter.writeString(dest, 8, revealedImageUrl, false);
        SafeParcelWriter.writeInt(dest, 9, totalSteps);
        SafeParcelWriter.writeString(dest, 10, formattedTotalSteps, false);
        SafeParcelWriter.writeParcelable(dest, 11, player, flags, false);
        SafeParcelWriter.writeInt(dest, 12, state);
        SafeParcelWriter.writeInt(dest, 13, currentSteps);
        SafeParcelWriter.writeString(dest, 14, formattedCurrentSteps, false);
        SafeParcelWriter.writeLong(dest, 15, lastUpdatedTimestamp);
        SafeParcelWriter.writeLong(dest, 16, xpValue);
        SafeParcelWriter.writeFloat(dest, 17, rarityPercent);
        SafeParcelWriter.writeString(dest, 18, applicationId, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }

    public static final Parcelable.Creator<AchievementEntity> CREATOR = new Parcelable.Creator<AchievementEntity>() {
        @Override
        public AchievementEntity createFromParcel(Parcel in) {
            int end = SafeParcelReader.validateObjectHeader(in);
            String achievementId = null;
            int type = 0;
            String name = null;
            String description = null;
            Uri unlockedImageUri = null;
            String unlockedImageUrl = null;
            Uri revealedImageUri = null;
            String revealedImageUrl = null;
            int totalSteps = 0;
            String formattedTotalSteps = null;
            PlayerEntity player = null;
            int state = 0;
            int currentSteps = 0;
            String formattedCurrentSteps = null;
            long lastUpdatedTimestamp = 0;
            long xpValue = 0;
            float rarityPercent = -1.0f;
            String applicationId = null;
            while (in.dataPosition() < end) {
                int header = in.readInt();
                switch ((char) header) {
                    case 1:
                        achievementId = SafeParcelReader.createString(in, header);
                        break;
                    case 2:
                        type = SafeParcelReader.readInt(in, header);
                        break;
                    case 3:
                        name = SafeParcelReader.createString(in, header);
                        break;
                    case 4:
                        description = SafeParcelReader.createString(in, header);
                        break;
                    case 5:
                        unlockedImageUri = SafeParcelReader.createParcelable(in, header, Uri.CREATOR);
                        break;
                    case 6:
                        unlockedImageUrl = SafeParcelReader.createString(in, header);
                        break;
                    case 7:
                        revealedImageUri = SafeParcelReader.createParcelable(in, header, Uri.CREATOR);
                        break;
                    case 8:
                        revealedImageUrl = SafeParcelReader.createString(in, header);
                        break;
                    case 9:
                        totalSteps = SafeParcelReader.readInt(in, header);
                        break;
                    case 10:
                        formattedTotalSteps = SafeParcelReader.createString(in, header);
                        break;
                    case 11:
                        player = SafeParcelReader.createParcelable(in, header, PlayerEntity.CREATOR);
                        break;
                    case 12:
                        state = SafeParcelReader.readInt(in, header);
                        break;
                    case 13:
                        currentSteps = SafeParcelReader.readInt(in, header);
                        break;
                    case 14:
                        formattedCurrentSteps = SafeParcelReader.createString(in, header);
                        break;
                    case 15:
                        lastUpdatedTimestamp = SafeParcelReader.readLong(in, header);
                        break;
                    case 16:
                        xpValue = SafeParcelReader.readLong(in, header);
                        break;
                    case 17:
                        rarityPercent = SafeParcelReader.readFloat(in, header);
                        break;
                    case 18:
                        applicationId = SafeParcelReader.createString(in, header);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(in, header);
                        break;
                }
            }
            SafeParcelReader.ensureAtEnd(in, end);
            return new AchievementEntity(achievementId, type, name, description, unlockedImageUri, unlockedImageUrl, revealedImageUri, revealedImageUrl, totalSteps, formattedTotalSteps, player, state, currentSteps, formattedCurrentSteps, lastUpdatedTimestamp, xpValue, rarityPercent, applicationId);
        }

        @Override
        public AchievementEntity[] newArray(int size) {
            return new AchievementEntity[size];
        }
    };
}
