/*
 * Holds one user's id, name, rank and points with an array of History entries, each giving an
 * alliance id and name, a position, an int event code and from/to dates kept as strings. History
 * implements Serializable itself, as array elements must for the array to be serialized with the
 * entity.
 */
package org.pelrirel.android.v6.mvcfork.entity.alliance.apply;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class CandidateLogEntity extends BaseEntity {
    /**
     * Java serialization compares this value when reading; changing it makes instances serialized
     * before the change fail to load.
     */
    private static final long serialVersionUID = 2794848787517581765L;
    private History[] histories;
    private long points;
    private int rank;
    private long userId;
    private String userName;

    /**
     * Returns the stored array itself, or null before setHistories is called.
     */
    public History[] getHistories() {
        return histories;
    }

    public void setHistories(History[] histories) {
        this.histories = histories;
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

    public static class History implements Serializable {
        private static final long serialVersionUID = 1233980980269401870L;
        private long allianceId;
        private String allianceName;
        /**
         * Numeric code stored as given; this class gives its values no meaning.
         */
        private int event;
        /**
         * Both dates are plain strings; no format is parsed or checked here, so from coming before
         * to is not enforced.
         */
        private String fromDate;
        private String position;
        private String toDate;

        public long getAllianceId() {
            return allianceId;
        }

        public String getAllianceName() {
            return allianceName;
        }

        public String getFromDate() {
            return fromDate;
        }

        public String getPosition() {
            return position;
        }

        public String getToDate() {
            return toDate;
        }

        public void setAllianceId(long allianceId) {
            this.allianceId = allianceId;
        }

        public void setAllianceName(String allianceName) {
            this.allianceName = allianceName;
        }

        public void setEvent(int event) {
            this.event = event;
        }

        public void setFromDate(String fromDate) {
            this.fromDate = fromDate;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setToDate(String toDate) {
            this.toDate = toDate;
        }
    }
}
