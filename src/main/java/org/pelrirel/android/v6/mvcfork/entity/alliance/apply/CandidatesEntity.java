/*
 * Represents one page of applicants to an alliance: the alliance's long id and name, a free slot
 * count, an array of Candidate records and a flag marking whether this page is the last. Each
 * Candidate carries a user id, name, rank, points, military points, a message and a date string.
 * Candidate is Serializable so its instances can be serialized within the array.
 */
package org.pelrirel.android.v6.mvcfork.entity.alliance.apply;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class CandidatesEntity extends BaseEntity {
    private static final long serialVersionUID = -6001676106117014994L;
    /**
     * allianceId is a long here, while ApplyFormEntity and CreateJoinAllianceEntity.Alliance use
     * int, so moving a value from here to those needs a narrowing cast.
     */
    private long allianceId;
    private String allianceName;
    private Candidate[] candidates;
    private int freeSlots;
    /**
     * Defaults to false until setLastPage is called; both accessors follow the bean property name
     * lastPage, not the field name.
     */
    private boolean isLastPage;

    /**
     * Returns the stored array itself, not a copy, or null before setCandidates is called.
     */
    public Candidate[] getCandidates() {
        return candidates;
    }

    public int getFreeSlots() {
        return freeSlots;
    }

    public boolean isLastPage() {
        return isLastPage;
    }

    public void setAllianceId(long allianceId) {
        this.allianceId = allianceId;
    }

    public void setAllianceName(String allianceName) {
        this.allianceName = allianceName;
    }

    public void setCandidates(Candidate[] candidates) {
        this.candidates = candidates;
    }

    public void setFreeSlots(int freeSlots) {
        this.freeSlots = freeSlots;
    }

    public void setLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    public static class Candidate implements Serializable {
        private static final long serialVersionUID = -1807531546146642985L;
        private String date;
        private String message;
        private long militaryPoints;
        /**
         * points and militaryPoints are separate long totals; rank is an int and is not derived
         * from either here.
         */
        private long points;
        private int rank;
        private long userId;
        private String userName;

        public int getRank() {
            return rank;
        }

        public String getMessage() {
            return message;
        }

        public long getMilitaryPoints() {
            return militaryPoints;
        }

        public long getPoints() {
            return points;
        }

        public long getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setMilitaryPoints(long militaryPoints) {
            this.militaryPoints = militaryPoints;
        }

        public void setPoints(long points) {
            this.points = points;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getDate() {
            return this.date;
        }
    }
}
