// Stand-in for Google Play Games services (com.google.android.gms:play-services-games, not served by
// Maven Central): an annotation (image, title, ...) of app content. Written to and read from a Parcel in the SafeParcelable layout.
package com.google.android.gms.games.appcontent;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class AppContentAnnotationEntity extends AbstractSafeParcelable {
    private final String description;
    private final Uri imageUri;
    private final String title;
    private final String id;
    private final String imageDefaultId;
    private final String layoutSlot;
    private final int imageHeight;
    private final int imageWidth;
    private final Bundle modifiers;

    public AppContentAnnotationEntity(String description, Uri imageUri, String title, String id, String imageDefaultId, String layoutSlot, int imageHeight, int imageWidth, Bundle modifiers) {
        this.description = description;
        this.imageUri = imageUri;
        this.title = title;
        this.id = id;
        this.imageDefaultId = imageDefaultId;
        this.layoutSlot = layoutSlot;
        this.imageHeight = imageHeight;
        this.imageWidth = imageWidth;
        this.modifiers = modifiers;
    }

    public String getDescription() {
        return description;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public String getImageDefaultId() {
        return imageDefaultId;
    }

    public String getLayoutSlot() {
        return layoutSlot;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public Bundle getModifiers() {
        return modifiers;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, description, false);
        SafeParcelWriter.writeParcelable(dest, 2, imageUri, flags, false);
        SafeParcelWriter.writeString(dest, 3, title, false);
        SafeParcelWriter.writeString(dest, 5, id, false);
        SafeParcelWriter.writeString(dest, 6, imageDefaultId, false);
        SafeParcelWriter.writeString(dest, 7, layoutSlot, false);
        SafeParcelWriter.writeInt(dest, 8, imageHeight);
        SafeParcelWriter.writeInt(dest, 9, imageWidth);
        SafeParcelWriter.writeBundle(dest, 10, modifiers, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }

    public static final Parcelable.Creator<AppContentAnnotationEntity> CREATOR = new Parcelable.Creator<AppContentAnnotationEntity>() {
        @Override
        public AppContentAnnotationEntity createFromParcel(Parcel in) {
            int end = SafeParcelReader.validateObjectHeader(in);
            String description = null;
            Uri imageUri = null;
            String title = null;
            String id = null;
            String imageDefaultId = null;
            String layoutSlot = null;
            int imageHeight = 0;
            int imageWidth = 0;
            Bundle modifiers = null;
            while (in.dataPosition() < end) {
                int header = in.readInt();
                switch ((char) header) {
                    case 1:
                        description = SafeParcelReader.createString(in, header);
                        break;
                    case 2:
                        imageUri = SafeParcelReader.createParcelable(in, header, Uri.CREATOR);
                        break;
                    case 3:
                        title = SafeParcelReader.createString(in, header);
                        break;
                    case 5:
                        id = SafeParcelReader.createString(in, header);
                        break;
                    case 6:
                        imageDefaultId = SafeParcelReader.createString(in, header);
                        break;
                    case 7:
                        layoutSlot = SafeParcelReader.createString(in, header);
                        break;
                    case 8:
                        imageHeight = SafeParcelReader.readInt(in, header);
                        break;
                    case 9:
                        imageWidth = SafeParcelReader.readInt(in, header);
                        break;
                    case 10:
                        modifiers = SafeParcelReader.createBundle(in, header);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(in, header);
                        break;
                }
            }
            SafeParcelReader.ensureAtEnd(in, end);
            return new AppContentAnnotationEntity(description, imageUri, title, id, imageDefaultId, layoutSlot, imageHeight, imageWidth, modifiers);
        }

        @Override
        public AppContentAnnotationEntity[] newArray(int size) {
            return new AppContentAnnotationEntity[size];
        }
    };
}
