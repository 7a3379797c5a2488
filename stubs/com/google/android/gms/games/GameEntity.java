// Stand-in for Google Play Games services (com.google.android.gms:play-services-games, not served by
// Maven Central): a game's identity, written to and read from a Parcel in the SafeParcelable layout.
package com.google.android.gms.games;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Carries only the application id and display name, as fields 1 and 2; the Play Games GameEntity
 * implements Game and also holds a description, developer name, categories, image URIs and more.
 */
public final class GameEntity extends AbstractSafeParcelable {
    private final String applicationId;
    private final String displayName;

    public GameEntity(String applicationId, String displayName) {
        this.applicationId = applicationId;
        this.displayName = displayName;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, applicationId, false);
        SafeParcelWriter.writeString(dest, 2, displayName, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }

    public static final Parcelable.Creator<GameEntity> CREATOR = new Parcelable.Creator<GameEntity>() {
        @Override
        public GameEntity createFromParcel(Parcel in) {
            int end = SafeParcelReader.validateObjectHeader(in);
            String applicationId = null;
            String displayName = null;
            while (in.dataPosition() < end) {
                int header = in.readInt();
                switch ((char) header) {
                    case 1:
                        applicationId = SafeParcelReader.createString(in, header);
                        break;
                    case 2:
                        displayName = SafeParcelReader.createString(in, header);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(in, header);
                        break;
                }
            }
            SafeParcelReader.ensureAtEnd(in, end);
            return new GameEntity(applicationId, displayName);
        }

        @Override
        public GameEntity[] newArray(int size) {
            return new GameEntity[size];
        }
    };
}
