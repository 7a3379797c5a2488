/*
 * Holds the result of updating a profile description. It keeps the new text, an image URL and two
 * ban flags, and it exposes setters for all four values.
 */
package org.pelrirel.android.v6.mvc.entity.profile;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * The answer to a description update: only the description is read back, through its getter.
 */
public class MyProfileUpdateDescriptionEntity extends BaseEntity {

    private static final long serialVersionUID = -6511601334543547999L;

    private String imageUrl;

    private String description;

    private boolean isAvatarBanned;

    private boolean isDescriptionBanned;

    public String getDescription() {
        return description;
    }

    /**
     * Replaces the value that getDescription returns. A null argument is stored as-is, with no
     * check.
     */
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
