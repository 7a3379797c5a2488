/*
 * Rebuilds an AppContentSectionEntity from a Parcel written in the SafeParcel layout. A section
 * carries a list of actions, a list of cards and a list of annotations, each decoded through that
 * entity's creator, plus several strings and a Bundle. Fields are read by id until the header's
 * end, the end is checked, and ten values go to the constructor in id order.
 */
package e.e.a.d.g.j;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.games.appcontent.AppContentActionEntity;
import com.google.android.gms.games.appcontent.AppContentAnnotationEntity;
import com.google.android.gms.games.appcontent.AppContentCardEntity;
import com.google.android.gms.games.appcontent.AppContentSectionEntity;

import java.util.ArrayList;

public final class e_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end marks where this section's bytes stop; list elements at ids 1, 3 and 14 are read
        // within that span.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Ids 2 and 11 to 13 have no local, so if present they are skipped; every absent field
        // stays null.
        ArrayList field1 = null;
        ArrayList field3 = null;
        String field4 = null;
        Bundle field5 = null;
        String field6 = null;
        String field7 = null;
        String field8 = null;
        String field9 = null;
        String field10 = null;
        ArrayList field14 = null;
        // Reads each field by its id; unknown ids are skipped
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 1:
                    field1 = SafeParcelReader.createTypedList(parcel, readInt, AppContentActionEntity.CREATOR);
                    break;
                case 3:
                    // Field 3 holds the section's cards, each element rebuilt by
                    // AppContentCardEntity.CREATOR.
                    field3 = SafeParcelReader.createTypedList(parcel, readInt, AppContentCardEntity.CREATOR);
                    break;
                case 4:
                    field4 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 5:
                    field5 = SafeParcelReader.createBundle(parcel, readInt);
                    break;
                case 6:
                    field6 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 7:
                    field7 = SafeParcelReader.createString(parcel, readInt);
                    break;
                // '\b', '\t' and '\n' are ids 8, 9 and 10.
                case '\b':
                    field8 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case '\t':
                    field9 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case '\n':
                    field10 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 14:
                    // Id 14 is the annotation list, which is passed last to the constructor.
                    field14 = SafeParcelReader.createTypedList(parcel, readInt, AppContentAnnotationEntity.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Throws unless reading ended exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AppContentSectionEntity(field1, field3, field4, field5, field6, field7, field8, field9, field10, field14);
    }

    @Override
    public final Object[] newArray(int i) {
        return new AppContentSectionEntity[i];
    }
}
