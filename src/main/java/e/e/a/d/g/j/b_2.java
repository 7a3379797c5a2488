/*
 * Rebuilds an AppContentAnnotationEntity from a Parcel written in the SafeParcel layout. It reads
 * fields up to the end given by the header, checks that the end was reached exactly, and passes
 * nine values in id order to the constructor. Ids 1 to 3 and 5 to 10 are handled; id 4, like any
 * other unknown id, is skipped.
 */
package e.e.a.d.g.j;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.games.appcontent.AppContentAnnotationEntity;

public final class b_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String field1 = null;
        Uri field2 = null;
        String field3 = null;
        String field5 = null;
        String field6 = null;
        String field7 = null;
        Bundle field10 = null;
        // The two int fields default to 0, and the object fields to null, when their ids are
        // absent.
        int field8 = 0;
        int field9 = 0;
        // Reads each field by its id; unknown ids are skipped
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char literals '\b', '\t' and '\n' are ids 8, 9 and 10; the cast to char keeps
            // the low 16 bits of the header int, where the id sits.
            switch ((char) readInt) {
                case 1:
                    field1 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 2:
                    field2 = SafeParcelReader.createParcelable(parcel, readInt, Uri.CREATOR);
                    break;
                case 3:
                    field3 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 5:
                    field5 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 6:
                    field6 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 7:
                    field7 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case '\b':
                    field8 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case '\t':
                    field9 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case '\n':
                    field10 = SafeParcelReader.createBundle(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Rejects the parcel if the field reads ended before or after end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AppContentAnnotationEntity(field1, field2, field3, field5, field6, field7, field8, field9, field10);
    }

    @Override
    public final Object[] newArray(int i) {
        return new AppContentAnnotationEntity[i];
    }
}
