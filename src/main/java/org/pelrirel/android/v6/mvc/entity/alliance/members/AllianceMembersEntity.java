/*
 * Holds an alliance's member roster as plain data: the alliance id and name, the viewer's join and
 * apply flags, whether it is the viewer's own alliance, capacity and count figures, and two arrays
 * of MembersItem, one for members and one for inactive members. Each field is written by a setter
 * and read by a getter with no checks or derived values, so callers fill it field by field and
 * read it back unchanged. Arrays are stored and returned by reference, so changes a caller makes
 * to a passed or returned array show in the entity too.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.members;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AllianceMembersEntity extends BaseEntity {

    /**
     * Fixed stream version for Java serialization; changing it makes instances serialized under
     * the old value fail to deserialize.
     */
    private static final long serialVersionUID = 5863693895339300071L;
    private int allianceId;
    private String allianceName;
    /**
     * Null until setMembers is called; nothing ties its length to membersCount or maxMembers.
     */
    private MembersItem[] members;
    private boolean canApplyToAlliance;
    private boolean canJoinAlliance;
    /**
     * Kept apart from members; nothing here moves entries between the two arrays or checks that
     * they do not overlap.
     */
    private MembersItem[] inactiveMembers;
    private boolean isMyAlliance;
    private int maxMembers;
    /**
     * Set on its own rather than taken from members.length, so the two can disagree; use
     * members.length when the real array size is needed.
     */
    private int membersCount;

    public void setMembers(MembersItem[] members) {
        this.members = members;
    }

    public void setMembersCount(int membersCount) {
        this.membersCount = membersCount;
    }

    /**
     * Static, so items hold no reference to an enclosing entity and can be built alone;
     * Serializable so arrays of items can be written by Java serialization.
     */
    public static class MembersItem implements Serializable {

        private static final long serialVersionUID = 8596309718335022429L;
        /**
         * Boxed Integer elements, so single entries may be null, which an int[] could not hold.
         */
        private Integer[] actions;
        /**
         * The int fields default to 0 and the boolean fields to false until set, so an unset field
         * reads the same as a real zero or false.
         */
        private int daysInThisPosition;
        private String countryFlag;
        private String id;
        private String name;
        private int points;
        private int militaryPoints;
        private String position;
        private int positionIcon;
        /**
         * A String, while positionIcon beside it is an int; the two are set separately and never
         * checked against each other.
         */
        private String positionId;
        private boolean isOnline;
        private int rankLevel;
        private int distance;
        private int ioLevel;
        private int status;
        private int honor;
        private int governmentId;
        /**
         * Held per item as well as implied by the parent's inactiveMembers array; the two are set
         * independently.
         */
        private boolean isInactivePlayer;
        private boolean canJoinAllianceAgain;

        public void setGovernmentId(int governmentId) {
            this.governmentId = governmentId;
        }

        public void setHonor(int honor) {
            this.honor = honor;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInactivePlayer(boolean isInactivePlayer) {
            this.isInactivePlayer = isInactivePlayer;
        }

        public void setIoLevel(int ioLevel) {
            this.ioLevel = ioLevel;
        }

        public void setOnline(boolean isOnline) {
            this.isOnline = isOnline;
        }

        public void setMilitaryPoints(int militaryPoints) {
            this.militaryPoints = militaryPoints;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setPositionIcon(int positionIcon) {
            this.positionIcon = positionIcon;
        }

        public void setPositionId(String positionId) {
            this.positionId = positionId;
        }

        public void setRankLevel(int rankLevel) {
            this.rankLevel = rankLevel;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Returns the stored array itself, not a copy, so writing into it changes this item.
         */
        public Integer[] getActions() {
            return actions;
        }

        /**
         * A boolean getter without a get or is prefix, so bean introspection keyed on those
         * prefixes does not list it as a property.
         */
        public boolean canJoinAllianceAgain() {
            return canJoinAllianceAgain;
        }

        public String getCountryFlag() {
            return countryFlag;
        }

        public int getDaysInThisPosition() {
            return daysInThisPosition;
        }

        public int getGovernmentId() {
            return governmentId;
        }

        public int getHonor() {
            return honor;
        }

        public int getDistance() {
            return distance;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getIoLevel() {
            return ioLevel;
        }

        public int getPoints() {
            return points;
        }

        public boolean isOnline() {
            return isOnline;
        }

        public int getMilitaryPoints() {
            return militaryPoints;
        }

        public String getPosition() {
            return position;
        }

        public int getPositionIcon() {
            return positionIcon;
        }

        public String getPositionId() {
            return positionId;
        }

        public int getRankLevel() {
            return rankLevel;
        }

        public int getStatus() {
            return status;
        }

        public boolean isInactivePlayer() {
            return isInactivePlayer;
        }

        /**
         * Stores the caller's array reference; later writes the caller makes to that array show
         * through getActions.
         */
        public void setActions(Integer[] actions) {
            this.actions = actions;
        }

        public void setCanJoinAllianceAgain(boolean canJoinAllianceAgain) {
            this.canJoinAllianceAgain = canJoinAllianceAgain;
        }

        public void setCountryFlag(String countryFlag) {
            this.countryFlag = countryFlag;
        }

        public void setDaysInThisPosition(int daysInThisPosition) {
            this.daysInThisPosition = daysInThisPosition;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }
    }

    public int getAllianceId() {
        return allianceId;
    }

    public String getAllianceName() {
        return allianceName;
    }

    public boolean canApplyToAlliance() {
        return canApplyToAlliance;
    }

    public boolean canJoinAlliance() {
        return canJoinAlliance;
    }

    public MembersItem[] getInactiveMembers() {
        return inactiveMembers;
    }

    public boolean isMyAlliance() {
        return isMyAlliance;
    }

    /**
     * Returns the stored reference, null if setMembers was never called, so readers must check
     * before iterating.
     */
    public MembersItem[] getMembers() {
        return members;
    }

    public void setAllianceId(int allianceId) {
        this.allianceId = allianceId;
    }

    public void setAllianceName(String allianceName) {
        this.allianceName = allianceName;
    }

    public void setCanApplyToAlliance(boolean canApplyToAlliance) {
        this.canApplyToAlliance = canApplyToAlliance;
    }

    public void setCanJoinAlliance(boolean canJoinAlliance) {
        this.canJoinAlliance = canJoinAlliance;
    }

    /**
     * Passing null leaves getInactiveMembers returning null.
     */
    public void setInactiveMembers(MembersItem[] inactiveMembers) {
        this.inactiveMembers = inactiveMembers;
    }

    public void setMyAlliance(boolean isMyAlliance) {
        this.isMyAlliance = isMyAlliance;
    }

    public void setMaxMembers(int maxMembers) {
        this.maxMembers = maxMembers;
    }

}
