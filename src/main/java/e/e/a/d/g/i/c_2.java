/*
 * Rebuilds an AchievementEntity from a Parcel written in the SafeParcel layout. createFromParcel
 * reads the object header to learn where the object ends, then loops over tagged fields up to that
 * position, storing each value in a local chosen by its field id. It then checks that the parcel
 * stopped exactly there and passes all eighteen values to the entity constructor in id order.
 * newArray serves the Parcelable.Creator contract for typed arrays.
 */
package e.e.a.d.g.i;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.games.PlayerEntity;
import com.google.android.gms.games.achievement.AchievementEntity;

public final class c_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the absolute parcel position just past this object; the loop must stop there so
        // that data following the object is left for the caller.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Each local keeps its default when its id never appears in the parcel: null for objects,
        // 0 for ints and longs, and -1.0f for the float at id 17, so the constructor still gets a
        // value for every argument.
        long field16 = 0;
        long field15 = 0;
        String field1 = null;
        String field3 = null;
        String field4 = null;
        Uri field5 = null;
        String field6 = null;
        Uri field7 = null;
        String field8 = null;
        String field10 = null;
        PlayerEntity field11 = null;
        String field14 = null;
        String field18 = null;
        int field2 = 0;
        int field9 = 0;
        int field13 = 0;
        int field12 = 0;
        float field17 = -1.0f;
        // Reads each field by its id; unknown ids are skipped
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Casting to char keeps only the low 16 bits of the header int, the part holding the
            // field id; for example, a header whose low half is 11 lands in the PlayerEntity case.
            // The char literals '\t' to '\r' are ids 9 to 13.
            switch ((char) readInt) {
                case 1:
                    field1 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 2:
                    field2 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 3:
                    field3 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    field4 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 5:
                    field5 = SafeParcelReader.createParcelable(parcel, readInt, Uri.CREATOR);
                    break;
                case 6:
                    field6 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 7:
                    field7 = SafeParcelReader.createParcelable(parcel, readInt, Uri.CREATOR);
                    break;
                case 8:
                    field8 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case '\t':
                    field9 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case '\n':
                    field10 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 11:
                    field11 = SafeParcelReader.createParcelable(parcel, readInt, PlayerEntity.CREATOR);
                    break;
                case '\f':
                    field12 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case '\r':
                    field13 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 14:
                    field14 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 15:
                    field15 = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 16:
                    field16 = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 17:
                    field17 = SafeParcelReader.readFloat(parcel, readInt);
                    break;
                case 18:
                    field18 = SafeParcelReader.createString(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Throws if reading did not finish exactly at end, so a truncated or overrun object is
        // rejected rather than returned half-read.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AchievementEntity(field1, field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13, field14, field15, field16, field17, field18);
    }

    @Override
    public final Object[] newArray(int i) {
        return new AchievementEntity[i];
    }
}
