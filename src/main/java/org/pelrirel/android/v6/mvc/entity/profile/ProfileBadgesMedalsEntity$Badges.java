package org.pelrirel.android.v6.mvc.entity.profile;

import java.io.Serializable;

/**
 * Three tiers held as separate arrays. Each stays null until its setter runs, so an unset tier
 * reads as null rather than an empty array.
 */
public class ProfileBadgesMedalsEntity$Badges implements Serializable {

    private ProfileBadgesMedalsEntity$Badge[] bronzeBadges;

    private ProfileBadgesMedalsEntity$Badge[] goldBadges;

    private ProfileBadgesMedalsEntity$Badge[] silverBadges;

    /**
     * @return the bronzeBadges
     */
    public ProfileBadgesMedalsEntity$Badge[] getBronzeBadges() {
        // Returns the stored array, so edits by the caller change this object.
        return bronzeBadges;
    }

    /**
     * @return the goldBadges
     */
    public ProfileBadgesMedalsEntity$Badge[] getGoldBadges() {
        return goldBadges;
    }

    /**
     * @return the silverBadges
     */
    public ProfileBadgesMedalsEntity$Badge[] getSilverBadges() {
        return silverBadges;
    }

    /**
     * @param bronzeBadges
     *            the bronzeBadges to set
     */
    public void setBronzeBadges(final ProfileBadgesMedalsEntity$Badge[] bronzeBadges) {
        this.bronzeBadges = bronzeBadges;
    }

    /**
     * @param goldBadges
     *            the goldBadges to set
     */
    public void setGoldBadges(final ProfileBadgesMedalsEntity$Badge[] goldBadges) {
        this.goldBadges = goldBadges;
    }

    /**
     * @param silverBadges
     *            the silverBadges to set
     */
    public void setSilverBadges(final ProfileBadgesMedalsEntity$Badge[] silverBadges) {
        this.silverBadges = silverBadges;
    }
}
