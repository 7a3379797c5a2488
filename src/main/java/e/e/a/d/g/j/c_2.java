/*
 * Rebuilds an AppContentCardEntity from a Parcel written in the SafeParcel layout. Three typed
 * lists, of actions, annotations and conditions, are decoded through those entities' creators,
 * alongside strings, two ints and a Bundle. Fields are gathered by id until the header's end, the
 * end is checked, and twelve values go to the constructor sorted by id.
 */
package e.e.a.d.g.j;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.games.appcontent.AppContentActionEntity;
import com.google.android.gms.games.appcontent.AppContentAnnotationEntity;
import com.google.android.gms.games.appcontent.AppContentCardEntity;
import com.google.android.gms.games.appcontent.AppContentConditionEntity;

import java.util.ArrayList;

public final class c_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList field1 = null;
        ArrayList field2 = null;
        ArrayList field3 = null;
        String field4 = null;
        String field6 = null;
        Bundle field7 = null;
        // Locals are declared out of id order; what counts is the argument order in the
        // constructor call at the end, which runs by id.
        String field14 = null;
        String field11 = null;
        int field12 = 0;
        String field13 = null;
        int field5 = 0;
        String field10 = null;
        // Reads each field by its id; unknown ids are skipped
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Ids 8 and 9 have no case and are skipped like unknown ids; '\n', '\f' and '\r' are
            // ids 10, 12 and 13.
            switch ((char) readInt) {
                case 1:
                    // Each list element is decoded by the given creator; an absent list stays null
                    // rather than empty.
                    field1 = SafeParcelReader.createTypedList(parcel, readInt, AppContentActionEntity.CREATOR);
                    break;
                case 2:
                    field2 = SafeParcelReader.createTypedList(parcel, readInt, AppContentAnnotationEntity.CREATOR);
                    break;
                case 3:
                    field3 = SafeParcelReader.createTypedList(parcel, readInt, AppContentConditionEntity.CREATOR);
                    break;
                case 4:
                    field4 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 5:
                    field5 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 6:
                    field6 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 7:
                    field7 = SafeParcelReader.createBundle(parcel, readInt);
                    break;
                case '\n':
                    field10 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 11:
                    field11 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case '\f':
                    field12 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case '\r':
                    field13 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 14:
                    field14 = SafeParcelReader.createString(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Fails if the reads did not stop exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AppContentCardEntity(field1, field2, field3, field4, field5, field6, field7, field10, field11, field12, field13, field14);
    }

    @Override
    public final Object[] newArray(int i) {
        return new AppContentCardEntity[i];
    }
}
