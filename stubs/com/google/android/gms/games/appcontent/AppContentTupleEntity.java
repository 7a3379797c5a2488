// Stand-in for Google Play Games services (com.google.android.gms:play-services-games, not served by
// Maven Central): a name/value pair of app content. Written to and read from a Parcel in the SafeParcelable layout.
package com.google.android.gms.games.appcontent;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class AppContentTupleEntity extends AbstractSafeParcelable {
    private final String name;
    private final String value;

    public AppContentTupleEntity(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, name, false);
        SafeParcelWriter.writeString(dest, 2, value, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }

    public static final Parcelable.Creator<AppContentTupleEntity> CREATOR = new Parcelable.Creator<AppContentTupleEntity>() {
        @Override
        public AppContentTupleEntity createFromParcel(Parcel in) {
            int end = SafeParcelReader.validateObjectHeader(in);
            String name = null;
            String value = null;
            while (in.dataPosition() < end) {
                int header = in.readInt();
                switch ((char) header) {
                    case 1:
                        name = SafeParcelReader.createString(in, header);
                        break;
                    case 2:
                        value = SafeParcelReader.createString(in, header);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(in, header);
                        break;
                }
            }
            SafeParcelReader.ensureAtEnd(in, end);
            return new AppContentTupleEntity(name, value);
        }

        @Override
        public AppContentTupleEntity[] newArray(int size) {
            return new AppContentTupleEntity[size];
        }
    };
}
