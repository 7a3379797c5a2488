// Stand-in for Google Play Games services (com.google.android.gms:play-services-games, not served by
// Maven Central): a section of app content. Written to and read from a Parcel in the SafeParcelable layout.
package com.google.android.gms.games.appcontent;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;

public final class AppContentSectionEntity extends AbstractSafeParcelable {
    private final ArrayList<AppContentActionEntity> actions;
    private final ArrayList<AppContentCardEntity> cards;
    private final String cardType;
    private final Bundle extras;
    private final String subtitle;
    private final String title;
    private final String type;
    private final String id;
    private final String contentDescription;
    private final ArrayList<AppContentAnnotationEntity> annotations;

    public AppContentSectionEntity(ArrayList<AppContentActionEntity> actions, ArrayList<AppContentCardEntity> cards, String cardType, Bundle extras, String subtitle, String title, String type, String id, String contentDescription, ArrayList<AppContentAnnotationEntity> annotations) {
        this.actions = actions;
        this.cards = cards;
        this.cardType = cardType;
        this.extras = extras;
        this.subtitle = subtitle;
        this.title = title;
        this.type = type;
        this.id = id;
        this.contentDescription = contentDescription;
        this.annotations = annotations;
    }

    public ArrayList<AppContentActionEntity> getActions() {
        return actions;
    }

    public ArrayList<AppContentCardEntity> getCards() {
        return cards;
    }

    public String getCardType() {
        return cardType;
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

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getContentDescription() {
        return contentDescription;
    }

    public ArrayList<AppContentAnnotationEntity> getAnnotations() {
        return annotations;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeTypedList(dest, 1, actions, false);
        SafeParcelWriter.writeTypedList(dest, 3, cards, false);
        SafeParcelWriter.writeString(dest, 4, cardType, false);
        SafeParcelWriter.writeBundle(dest, 5, extras, false);
        SafeParcelWriter.writeString(dest, 6, subtitle, false);
        SafeParcelWriter.writeString(dest, 7, title, false);
        SafeParcelWriter.writeString(dest, 8, type, false);
        SafeParcelWriter.writeString(dest, 9, id, false);
        SafeParcelWriter.writeString(dest, 10, contentDescription, false);
        SafeParcelWriter.writeTypedList(dest, 14, annotations, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }

    public static final Parcelable.Creator<AppContentSectionEntity> CREATOR = new Parcelable.Creator<AppContentSectionEntity>() {
        @Override
        public AppContentSectionEntity createFromParcel(Parcel in) {
            int end = SafeParcelReader.validateObjectHeader(in);
            ArrayList<AppContentActionEntity> actions = null;
            ArrayList<AppContentCardEntity> cards = null;
            String cardType = null;
            Bundle extras = null;
            String subtitle = null;
            String title = null;
            String type = null;
            String id = null;
            String contentDescription = null;
            ArrayList<AppContentAnnotationEntity> annotations = null;
            while (in.dataPosition() < end) {
                int header = in.readInt();
                switch ((char) header) {
                    case 1:
                        actions = SafeParcelReader.createTypedList(in, header, AppContentActionEntity.CREATOR);
                        break;
                    case 3:
                        cards = SafeParcelReader.createTypedList(in, header, AppContentCardEntity.CREATOR);
                        break;
                    case 4:
                        cardType = SafeParcelReader.createString(in, header);
                        break;
                    case 5:
                        extras = SafeParcelReader.createBundle(in, header);
                        break;
                    case 6:
                        subtitle = SafeParcelReader.createString(in, header);
                        break;
                    case 7:
                        title = SafeParcelReader.createString(in, header);
                        break;
                    case 8:
                        type = SafeParcelReader.createString(in, header);
                        break;
                    case 9:
                        id = SafeParcelReader.createString(in, header);
                        break;
                    case 10:
                        contentDescription = SafeParcelReader.createString(in, header);
                        break;
                    case 14:
                        annotations = SafeParcelReader.createTypedList(in, header, AppContentAnnotationEntity.CREATOR);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(in, header);
                        break;
                }
            }
            SafeParcelReader.ensureAtEnd(in, end);
            return new AppContentSectionEntity(actions, cards, cardType, extras, subtitle, title, type, id, contentDescription, annotations);
        }

        @Override
        public AppContentSectionEntity[] newArray(int size) {
            return new AppContentSectionEntity[size];
        }
    };
}
