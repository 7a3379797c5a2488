package org.pelrirel.android.v6.mvc.entity.profile;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * Only setters are declared, so these values leave the object only through serialization or
 * reflection.
 */
public class MyProfileUpdateDescriptionEntity extends BaseEntity {

    private static final long serialVersionUID = -6511601334543547999L;

    private String imageUrl;

    private String description;

    private boolean isAvatarBanned;

    private boolean isDescriptionBanned;

    public void setDescription(final String description) {
        this.description = description;
    }

    public void setImageUrl(final String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setAvatarBanned(boolean isAvatarBanned) {
        this.isAvatarBanned = isAvatarBanned;
    }

    public void setDescriptionBanned(boolean descriptionBanned) {
        isDescriptionBanned = descriptionBanned;
    }
}
