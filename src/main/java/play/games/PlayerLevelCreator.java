package play.games;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.games.PlayerLevel;

import play.parcel.ParcelReader;

public final class PlayerLevelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectEnd(parcel);
        int levelNumber = 0;
        long firstValue = 0;
        long secondValue = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the field id is held in the low 16 bits of the header
            switch ((char) header) {
                case '\u0001':
                    levelNumber = ParcelReader.readInt(parcel, header);
                    break;
                case '\u0002':
                    firstValue = ParcelReader.readLong(parcel, header);
                    break;
                case '\u0003':
                    secondValue = ParcelReader.readLong(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new PlayerLevel(levelNumber, firstValue, secondValue);
    }

    @Override
    public final Object[] newArray(int i) {
        return new PlayerLevel[i];
    }
}
