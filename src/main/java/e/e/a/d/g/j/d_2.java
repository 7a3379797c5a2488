/*
 * Rebuilds an AppContentConditionEntity from a Parcel written in the SafeParcel layout: three
 * strings at ids 1 to 3 and a Bundle at id 4 are read until the header's end, the end is checked,
 * and the four values go to the constructor.
 */
package e.e.a.d.g.j;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.games.appcontent.AppContentConditionEntity;

public final class d_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String field1 = null;
        String field2 = null;
        String field3 = null;
        // A field missing from the parcel leaves its local null, so the entity can receive null
        // for any of its four arguments.
        Bundle field4 = null;
        // Reads each field by its id; unknown ids are skipped
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 1:
                    field1 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 2:
                    field2 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    field3 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    field4 = SafeParcelReader.createBundle(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Throws when reading stops short of end or past it, instead of returning a partly read
        // condition.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AppContentConditionEntity(field1, field2, field3, field4);
    }

    @Override
    public final Object[] newArray(int i) {
        return new AppContentConditionEntity[i];
    }
}
