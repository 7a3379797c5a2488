package org.pelrirel.android.v6.mvc.entity.profile;

import java.io.Serializable;

/**
 * Groups medals into three arrays. Each is null until set, and an unset group reads as null rather
 * than empty, so check before iterating.
 */
public class ProfileBadgesMedalsEntity$Medals implements Serializable {

    private ProfileBadgesMedalsEntity$Medal[] eventMedals;

    private ProfileBadgesMedalsEntity$Medal[] realmMedals;

    private ProfileBadgesMedalsEntity$Medal[] tournamentMedals;

    /**
     * @return the eventMedals
     */
    public ProfileBadgesMedalsEntity$Medal[] getEventMedals() {
        return eventMedals;
    }

    /**
     * @return the realmMedals
     */
    public ProfileBadgesMedalsEntity$Medal[] getRealmMedals() {
        // Returns the stored array itself, not a copy.
        return realmMedals;
    }

    /**
     * @return the tournamentMedals
     */
    public ProfileBadgesMedalsEntity$Medal[] getTournamentMedals() {
        return tournamentMedals;
    }

    /**
     * @param eventMedals
     *            the eventMedals to set
     */
    public void setEventMedals(final ProfileBadgesMedalsEntity$Medal[] eventMedals) {
        this.eventMedals = eventMedals;
    }

    /**
     * @param realmMedals
     *            the realmMedals to set
     */
    public void setRealmMedals(final ProfileBadgesMedalsEntity$Medal[] realmMedals) {
        this.realmMedals = realmMedals;
    }

    /**
     * @param tournamentMedals
     *            the tournamentMedals to set
     */
    public void setTournamentMedals(final ProfileBadgesMedalsEntity$Medal[] tournamentMedals) {
        this.tournamentMedals = tournamentMedals;
    }
}
