/*
 * Holds the read side of a profile's avatar and description: the image URL, the text, ban flags,
 * report permissions and whether an avatar exists. The class declares no setters, so it only
 * exposes values that were put into its fields by other means.
 */
package org.pelrirel.android.v6.mvc.entity.profile;

import java.io.Serializable;

public class MyProfileDescriptionEntity implements Serializable {

    private static final long serialVersionUID = -3572236565468564353L;

    private int userId;

    private String imageUrl;

    private String description;

    private boolean canReportAvatar;

    private boolean canReportDescription;

    private boolean isAvatarBanned;

    private boolean isDescriptionBanned;

    private boolean hasAvatar;

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isAvatarBanned() {
        return isAvatarBanned;
    }

    /**
     * Named without a get or is prefix. Callers use canReportAvatar() and canReportDescription()
     * directly as boolean queries.
     */
    public boolean canReportAvatar() {
        return canReportAvatar;
    }

    public boolean canReportDescription() {
        return canReportDescription;
    }

    public boolean hasAvatar() {
        return hasAvatar;
    }
}
