package org.pelrirel.android.v6.mvc.entity.profile;

import java.io.Serializable;

/**
 * Serializable because Badges holds arrays of it. With no explicit serialVersionUID the JVM
 * derives one, so member changes break older serialized copies.
 */
public class ProfileBadgesMedalsEntity$Badge implements Serializable {

    private int count;

    private int countToNext;

    private String imageUrl;

    /**
     * Stored unchecked: no range is enforced, and nothing ties it to count or countToNext.
     */
    private int progress;

    /**
     * Null until set. The getter returns this array itself, not a copy.
     */
    private ProfileBadgesMedalsEntity$Receivement[] receivements;

    /**
     * @return the countToNext
     */
    public int getCountToNext() {
        return countToNext;
    }

    /**
     * @return the imageUrl
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * @return the progress
     */
    public int getProgress() {
        return progress;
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
     * @param countToNext the countToNext to set
     */
    public void setCountToNext(final int countToNext) {
        this.countToNext = countToNext;
    }

    /**
     * @param imageUrl the imageUrl to set
     */
    public void setImageUrl(final String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * @return the count
     */
    public int getCount() {
        return count;
    }

    /**
     * @param progress the progress to set
     */
    public void setProgress(final int progress) {
        this.progress = progress;
    }

    /**
     * @param receivements the receivements to set
     */
    public void setReceivements(final ProfileBadgesMedalsEntity$Receivement[] receivements) {
        this.receivements = receivements;
    }
}
