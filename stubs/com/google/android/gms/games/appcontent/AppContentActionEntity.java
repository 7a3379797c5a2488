// Stand-in for Google Play Games services (com.google.android.gms:play-services-games, not served by
// Maven Central): an action of app content. Written to and read from a Parcel in the SafeParcelable layout.
package com.google.android.gms.games.appcontent;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;

public final class AppContentActionEntity extends AbstractSafeParcelable {
    private final ArrayList<AppContentConditionEntity> conditions;
    private final String contentDescription;
    private final Bundle extras;
    private final String type;
    private final String id;
    private final AppContentAnnotationEntity annotation;
    private final String overflowText;

    public AppContentActionEntity(ArrayList<AppContentConditionEntity> conditions, String contentDescription, Bundle extras, String type, String id, AppContentAnnotationEntity annotation, String overflowText) {
        this.conditions = conditions;
        this.contentDescription = contentDescription;
        this.extras = extras;
        this.type = type;
        this.id = id;
        this.annotation = annotation;
        this.overflowText = overflowText;
    }

    public ArrayList<AppContentConditionEntity> getConditions() {
        return conditions;
    }

    public String getContentDescription() {
        return contentDescription;
    }

    public Bundle getExtras() {
        return extras;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public AppContentAnnotationEntity getAnnotation() {
        return annotation;
    }

    public String getOverflowText() {
        return overflowText;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeTypedList(dest, 1, conditions, false);
        SafeParcelWriter.writeString(dest, 2, contentDescription, false);
        SafeParcelWriter.writeBundle(dest, 3, extras, false);
        SafeParcelWriter.writeString(dest, 6, type, false);
        SafeParcelWriter.writeString(dest, 7, id, false);
        SafeParcelWriter.writeParcelable(dest, 8, annotation, flags, false);
        SafeParcelWriter.writeString(dest, 9, overflowText, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }

    public static final Parcelable.Creator<AppContentActionEntity> CREATOR = new Parcelable.Creator<AppContentActionEntity>() {
        @Override
        public AppContentActionEntity createFromParcel(Parcel in) {
            int end = SafeParcelReader.validateObjectHeader(in);
            ArrayList<AppContentConditionEntity> conditions = null;
            String contentDescription = null;
            Bundle extras = null;
            String type = null;
            String id = null;
            AppContentAnnotationEntity annotation = null;
            String overflowText = null;
            while (in.dataPosition() < end) {
                int header = in.readInt();
                switch ((char) header) {
                    case 1:
                        conditions = SafeParcelReader.createTypedList(in, header, AppContentConditionEntity.CREATOR);
                        break;
                    case 2:
                        contentDescription = SafeParcelReader.createString(in, header);
                        break;
                    case 3:
                        extras = SafeParcelReader.createBundle(in, header);
                        break;
                    case 6:
                        type = SafeParcelReader.createString(in, header);
                        break;
                    case 7:
                        id = SafeParcelReader.createString(in, header);
                        break;
                    case 8:
                        annotation = SafeParcelReader.createParcelable(in, header, AppContentAnnotationEntity.CREATOR);
                        break;
                    case 9:
                        overflowText = SafeParcelReader.createString(in, header);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(in, header);
                        break;
                }
            }
            SafeParcelReader.ensureAtEnd(in, end);
            return new AppContentActionEntity(conditions, contentDescription, extras, type, id, annotation, overflowText);
        }

        @Override
        public AppContentActionEntity[] newArray(int size) {
            return new AppContentActionEntity[size];
        }
    };
}
