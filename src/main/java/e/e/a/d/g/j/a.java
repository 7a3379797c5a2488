/*
 * Rebuilds an AppContentActionEntity from a Parcel written in the SafeParcel layout. The reader
 * finds the object's end from the header, fills locals for ids 1 to 3 and 6 to 9 until that
 * position, and verifies the end was hit exactly. It then calls the entity constructor with the
 * values in id order. newArray backs Parcelable typed-array creation.
 */
package e.e.a.d.g.j;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.games.appcontent.AppContentActionEntity;
import com.google.android.gms.games.appcontent.AppContentAnnotationEntity;
import com.google.android.gms.games.appcontent.AppContentConditionEntity;

import java.util.ArrayList;

public final class a implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Missing ids leave their local null; ids 4 and 5 have no case, so if present they fall to
        // the default branch and are skipped.
        ArrayList field1 = null;
        String field2 = null;
        Bundle field3 = null;
        String field6 = null;
        String field7 = null;
        AppContentAnnotationEntity field8 = null;
        String field9 = null;
        // Reads each field by its id; unknown ids are skipped
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 1:
                    // Field 1 is decoded as a typed list whose elements are each rebuilt through
                    // AppContentConditionEntity.CREATOR; an absent list stays null rather than
                    // empty.
                    field1 = SafeParcelReader.createTypedList(parcel, readInt, AppContentConditionEntity.CREATOR);
                    break;
                case 2:
                    field2 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    field3 = SafeParcelReader.createBundle(parcel, readInt);
                    break;
                case 6:
                    field6 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 7:
                    field7 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 8:
                    field8 = SafeParcelReader.createParcelable(parcel, readInt, AppContentAnnotationEntity.CREATOR);
                    break;
                // '\t' is field id 9.
                case '\t':
                    field9 = SafeParcelReader.createString(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AppContentActionEntity(field1, field2, field3, field6, field7, field8, field9);
    }

    @Override
    public final Object[] newArray(int i) {
        return new AppContentActionEntity[i];
    }
}
