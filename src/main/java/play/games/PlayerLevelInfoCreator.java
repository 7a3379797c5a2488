package play.games;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.games.PlayerLevel;
import com.google.android.gms.games.PlayerLevelInfo;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class PlayerLevelInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        long firstValue = 0;
        long secondValue = 0;
        PlayerLevel secondLevel = null;
        PlayerLevel firstLevel = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the field id is held in the low 16 bits of the header
            switch ((char) header) {
                case '\u0001':
                    firstValue = SafeParcelReader.readLong(parcel, header);
                    break;
                case '\u0002':
                    secondValue = SafeParcelReader.readLong(parcel, header);
                    break;
                case '\u0003':
                    firstLevel = SafeParcelReader.createParcelable(parcel, header, PlayerLevel.CREATOR);
                    break;
                case '\u0004':
                    secondLevel = SafeParcelReader.createParcelable(parcel, header, PlayerLevel.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new PlayerLevelInfo(firstValue, secondValue, firstLevel, secondLevel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new PlayerLevelInfo[i];
    }
}
