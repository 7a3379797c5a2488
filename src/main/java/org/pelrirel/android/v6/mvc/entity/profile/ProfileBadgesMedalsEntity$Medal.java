package org.pelrirel.android.v6.mvc.entity.profile;

import java.io.Serializable;

/**
 * Serializable because Medals holds arrays of it. It relies on a derived serialVersionUID, so
 * member changes break older serialized copies.
 */
public class ProfileBadgesMedalsEntity$Medal implements Serializable {

    /**
     * Stored separately and not derived from receivements.length, so the two can differ.
     */
    private int count;

    private String imageUrl;

    private ProfileBadgesMedalsEntity$Receivement[] receivements;

    /**
     * @return the imageUrl
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * @return the receivements
     */
    public ProfileBadgesMedalsEntity$Receivement[] getReceivements() {
        return receivements;
    }

    /**
     * @param count the count to set
     */
    public void setCount(final int count) {
        this.count = count;
    }

    /**
     * @param imageUrl
     *            the imageUrl to set
     */
    public void setImageUrl(final String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * @param receivements
     *            the receivements to set
     */
    public void setReceivements(final ProfileBadgesMedalsEntity$Receivement[] receivements) {
        this.receivements = receivements;
    }

    /**
     * @return the count
     */
    public int getCount() {
        return count;
    }
}
