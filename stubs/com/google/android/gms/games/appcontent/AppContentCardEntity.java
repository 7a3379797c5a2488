// Stand-in for Google Play Games services (com.google.android.gms:play-services-games, not served by
// Maven Central): a card of app content. Written to and read from a Parcel in the SafeParcelable layout.
package com.google.android.gms.games.appcontent;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;

public final class AppContentCardEntity extends AbstractSafeParcelable {
    private final ArrayList<AppContentActionEntity> actions;
    private final ArrayList<AppContentAnnotationEntity> annotations;
    private final ArrayList<AppContentConditionEntity> conditions;
    private final String contentDescription;
    private final int currentSteps;
    private final String description;
    private final Bundle extras;
    private final String subtitle;
    private final String title;
    private final int totalSteps;
    private final String type;
    private final String id;

    public AppContentCardEntity(ArrayList<AppContentActionEntity> actions, ArrayList<AppContentAnnotationEntity> annotations, ArrayList<AppContentConditionEntity> conditions, String contentDescription, int currentSteps, String description, Bundle extras, String subtitle, String title, int totalSteps, String type, String id) {
        this.actions = actions;
        this.annotations = annotations;
        this.conditions = conditions;
        this.contentDescription = contentDescription;
        this.currentSteps = currentSteps;
        this.description = description;
        this.extras = extras;
        this.subtitle = subtitle;
        this.title = title;
        this.totalSteps = totalSteps;
        this.type = type;
        this.id = id;
    }

    public ArrayList<AppContentActionEntity> getActions() {
        return actions;
    }

    public ArrayList<AppContentAnnotationEntity> getAnnotations() {
        return annotations;
    }

    public ArrayList<AppContentConditionEntity> getConditions() {
        return conditions;
    }

    public String getContentDescription() {
        return contentDescription;
    }

    public int getCurrentSteps() {
        return currentSteps;
    }

    public String getDescription() {
        return description;
    }

    public Bundle getExtras() {
        return extras;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalSteps() {
        return totalSteps;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeTypedList(dest, 1, actions, false);
        SafeParcelWriter.writeTypedList(dest, 2, annotations, false);
        SafeParcelWriter.writeTypedList(dest, 3, conditions, false);
        SafeParcelWriter.writeString(dest, 4, contentDescription, false);
        SafeParcelWriter.writeInt(dest, 5, currentSteps);
        SafeParcelWriter.writeString(dest, 6, description, false);
        SafeParcelWriter.writeBundle(dest, 7, extras, false);
        SafeParcelWriter.writeString(dest, 10, subtitle, false);
        SafeParcelWriter.writeString(dest, 11, title, false);
        SafeParcelWriter.writeInt(dest, 12, totalSteps);
        SafeParcelWriter.writeString(dest, 13, type, false);
        SafeParcelWriter.writeString(dest, 14, id, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }

    public static final Parcelable.Creator<AppContentCardEntity> CREATOR = new Parcelable.Creator<AppContentCardEntity>() {
        @Override
        public AppContentCardEntity createFromParcel(Parcel in) {
            int end = SafeParcelReader.validateObjectHeader(in);
            ArrayList<AppContentActionEntity> actions = null;
            ArrayList<AppContentAnnotationEntity> annotations = null;
            ArrayList<AppContentConditionEntity> conditions = null;
            String contentDescription = null;
            int currentSteps = 0;
            String description = null;
            Bundle extras = null;
            String subtitle = null;
            String title = null;
            int totalSteps = 0;
            String type = null;
            String id = null;
            while (in.dataPosition() < end) {
                int header = in.readInt();
                switch ((char) header) {
                    case 1:
                        actions = SafeParcelReader.createTypedList(in, header, AppContentActionEntity.CREATOR);
                        break;
                    case 2:
                        annotations = SafeParcelReader.createTypedList(in, header, AppContentAnnotationEntity.CREATOR);
                        break;
                    case 3:
                        conditions = SafeParcelReader.createTypedList(in, header, AppContentConditionEntity.CREATOR);
                        break;
                    case 4:
                        contentDescription = SafeParcelReader.createString(in, header);
                        break;
                    case 5:
                        currentSteps = SafeParcelReader.readInt(in, header);
                        break;
                    case 6:
                        description = SafeParcelReader.createString(in, header);
                        break;
                    case 7:
                        extras = SafeParcelReader.createBundle(in, header);
                        break;
                    case 10:
                        subtitle = SafeParcelReader.createString(in, header);
                        break;
                    case 11:
                        title = SafeParcelReader.createString(in, header);
                        break;
                    case 12:
                        totalSteps = SafeParcelReader.readInt(in, header);
                        break;
                    case 13:
                        type = SafeParcelReader.createString(in, header);
                        break;
                    case 14:
                        id = SafeParcelReader.createString(in, header);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(in, header);
                        break;
                }
            }
            SafeParcelReader.ensureAtEnd(in, end);
            return new AppContentCardEntity(actions, annotations, conditions, contentDescription, currentSteps, description, extras, subtitle, title, totalSteps, type, id);
        }

        @Override
        public AppContentCardEntity[] newArray(int size) {
            return new AppContentCardEntity[size];
        }
    };
}
