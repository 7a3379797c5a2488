// Stand-in for Google Play Games services (com.google.android.gms:play-services-games, not served by
// Maven Central): a condition attached to app content. Written to and read from a Parcel in the SafeParcelable layout.
package com.google.android.gms.games.appcontent;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class AppContentConditionEntity extends AbstractSafeParcelable {
    private final String defaultValue;
    private final String expectedValue;
    private final String predicate;
    private final Bundle predicateParameters;

    public AppContentConditionEntity(String defaultValue, String expectedValue, String predicate, Bundle predicateParameters) {
        this.defaultValue = defaultValue;
        this.expectedValue = expectedValue;
        this.predicate = predicate;
        this.predicateParameters = predicateParameters;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public String getExpectedValue() {
        return expectedValue;
    }

    public String getPredicate() {
        return predicate;
    }

    public Bundle getPredicateParameters() {
        return predicateParameters;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, defaultValue, false);
        SafeParcelWriter.writeString(dest, 2, expectedValue, false);
        SafeParcelWriter.writeString(dest, 3, predicate, false);
        SafeParcelWriter.writeBundle(dest, 4, predicateParameters, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }

    public static final Parcelable.Creator<AppContentConditionEntity> CREATOR = new Parcelable.Creator<AppContentConditionEntity>() {
        @Override
        public AppContentConditionEntity createFromParcel(Parcel in) {
            int end = SafeParcelReader.validateObjectHeader(in);
            String defaultValue = null;
            String expectedValue = null;
            String predicate = null;
            Bundle predicateParameters = null;
            while (in.dataPosition() < end) {
                int header = in.readInt();
                switch ((char) header) {
                    case 1:
                        defaultValue = SafeParcelReader.createString(in, header);
                        break;
                    case 2:
                        expectedValue = SafeParcelReader.createString(in, header);
                        break;
                    case 3:
                        predicate = SafeParcelReader.createString(in, header);
                        break;
                    case 4:
                        predicateParameters = SafeParcelReader.createBundle(in, header);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(in, header);
                        break;
                }
            }
            SafeParcelReader.ensureAtEnd(in, end);
            return new AppContentConditionEntity(defaultValue, expectedValue, predicate, predicateParameters);
        }

        @Override
        public AppContentConditionEntity[] newArray(int size) {
            return new AppContentConditionEntity[size];
        }
    };
}
