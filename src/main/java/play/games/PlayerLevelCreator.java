package play.games;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.games.PlayerLevel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class PlayerLevelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int levelNumber = 0;
        long firstValue = 0;
        long secondValue = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the field id is held in the low 16 bits of the header
            switch ((char) header) {
                case '\u0001':
                    levelNumber = SafeParcelReader.readInt(parcel, header);
                    break;
                case '\u0002':
                    firstValue = SafeParcelReader.readLong(parcel, header);
                    break;
                case '\u0003':
                    secondValue = SafeParcelReader.readLong(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new PlayerLevel(levelNumber, firstValue, secondValue);
    }

    @Override
    public final Object[] newArray(int i) {
        return new PlayerLevel[i];
    }
}
