/*
 * Rebuilds an AppContentTupleEntity, a pair of strings at ids 1 and 2, from a Parcel written in
 * the SafeParcel layout, skipping any other id and checking that the parcel ends where the header
 * says.
 */
package e.e.a.d.g.j;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.games.appcontent.AppContentTupleEntity;

public final class f_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String field1 = null;
        // Either string stays null when its id is absent, so the entity may receive null for one
        // or both values.
        String field2 = null;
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
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Throws on a size mismatch instead of returning the pair.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AppContentTupleEntity(field1, field2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new AppContentTupleEntity[i];
    }
}
