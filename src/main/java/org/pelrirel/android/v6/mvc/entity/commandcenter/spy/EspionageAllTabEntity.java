/*
 * Holds one page of espionage targets, split into alliances, independent cities and users, along
 * with page-level flags for the last page, for whether a history exists, and for whether all spies
 * can be recalled. Every item type implements IEspionageTabItem and tags itself through getType: 1
 * for alliances, 2 for users, 3 for independent cities. A list merged from the three arrays can
 * therefore branch on that value. Each item routes its own fields into the interface's slots, and
 * every slot with no backing field returns a constant 0 or false.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.spy;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class EspionageAllTabEntity extends BaseEntity {

    private static final long serialVersionUID = -8771306764838933318L;
    /**
     * The three item arrays are stored by reference and are null until set, so a page may carry
     * any mix of them.
     */
    private AlliancesItem[] alliances;
    private boolean canRecallAllSpies;
    private boolean hasHistory;
    private IndependentCitiesItem[] independentCities;
    /**
     * Read through isLastPage() and written through setLastPage(), so the getter and the field
     * share one name.
     */
    private boolean isLastPage;
    private UsersItem[] users;

    public AlliancesItem[] getAlliances() {
        return this.alliances;
    }

    public boolean isCanRecallAllSpies() {
        return this.canRecallAllSpies;
    }

    public boolean isHasHistory() {
        return this.hasHistory;
    }

    public IndependentCitiesItem[] getIndependentCities() {
        return this.independentCities;
    }

    public UsersItem[] getUsers() {
        return this.users;
    }

    public void setAlliances(AlliancesItem[] alliances) {
        this.alliances = alliances;
    }

    public void setCanRecallAllSpies(boolean canRecallAllSpies) {
        this.canRecallAllSpies = canRecallAllSpies;
    }

    public void setHasHistory(boolean hasHistory) {
        this.hasHistory = hasHistory;
    }

    public boolean isLastPage() {
        return this.isLastPage;
    }

    public void setIndependentCities(IndependentCitiesItem[] independentCities) {
        this.independentCities = independentCities;
    }

    public void setLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    public void setUsers(UsersItem[] users) {
        this.users = users;
    }

    /**
     * Only distance, id, name and spyCount are backed by fields; every other IEspionageTabItem
     * method returns a fixed 0 or false.
     */
    public static class AlliancesItem implements Serializable, IEspionageTabItem {

        private static final long serialVersionUID = -5328489429250308196L;
        private int distance;
        private int id;
        private String name;
        private int spyCount;

        @Override
        public int getMaxSpies() {
            return 0;
        }

        @Override
        public int getOwnSpies() {
            return 0;
        }

        @Override
        public boolean isReturning() {
            return false;
        }

        @Override
        public int getSpyLevel() {
            return 0;
        }

        @Override
        public int getLevel() {
            return 0;
        }

        /**
         * Type tag 1 marks alliance rows in a merged list.
         */
        @Override
        public int getType() {
            return 1;
        }

        @Override
        public int getMissionId() {
            return 0;
        }

        @Override
        public boolean isAvailable() {
            return false;
        }

        @Override
        public boolean isSelected() {
            return false;
        }

        @Override
        public int getReturnTime() {
            return 0;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSpyCount(int spyCount) {
            this.spyCount = spyCount;
        }

        @Override
        public int getDistance() {
            return this.distance;
        }

        @Override
        public int getId() {
            return this.id;
        }

        @Override
        public String getName() {
            return this.name;
        }

        @Override
        public int getSpyCount() {
            return this.spyCount;
        }

    }

    /**
     * Independent city row. Its level is a real field, while its x and y coordinates are exposed
     * through the getReturnTime and getSpyLevel slots.
     */
    public static class IndependentCitiesItem implements Serializable, IEspionageTabItem {

        private static final long serialVersionUID = 425971869505841447L;
        private int distance;
        private int id;
        private int level;
        private String name;
        private int spyCount;
        private int x;
        private int y;

        @Override
        public int getMaxSpies() {
            return 0;
        }

        @Override
        public int getOwnSpies() {
            return 0;
        }

        @Override
        public boolean isReturning() {
            return false;
        }

        /**
         * Type tag 3 marks independent-city rows.
         */
        @Override
        public int getType() {
            return 3;
        }

        @Override
        public int getMissionId() {
            return 0;
        }

        @Override
        public boolean isAvailable() {
            return false;
        }

        @Override
        public boolean isSelected() {
            return false;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSpyCount(int spyCount) {
            this.spyCount = spyCount;
        }

        public void setX(int x) {
            this.x = x;
        }

        @Override
        public int getDistance() {
            return this.distance;
        }

        public void setY(int y) {
            this.y = y;
        }

        /**
         * Returns the y coordinate through the spy-level slot; after setY(12), getSpyLevel()
         * returns 12.
         */
        @Override
        public int getSpyLevel() {
            return this.y;
        }

        @Override
        public int getId() {
            return this.id;
        }

        @Override
        public int getLevel() {
            return this.level;
        }

        @Override
        public String getName() {
            return this.name;
        }

        @Override
        public int getSpyCount() {
            return this.spyCount;
        }

        /**
         * Returns the x coordinate through the return-time slot; after setX(7), getReturnTime()
         * returns 7.
         */
        @Override
        public int getReturnTime() {
            return this.x;
        }

    }

    /**
     * User row with the widest set of fields, most of them routed into interface slots: holdingId
     * becomes max spies, spyCapitalMissionId becomes own spies, points becomes the mission id, and
     * x and y become return time and spy level. The three flags canSpyCapital, isAbandonedEmpire
     * and isBarbarianCamp become isReturning, isAvailable and isSelected.
     */
    public static class UsersItem implements Serializable, IEspionageTabItem {

        private static final long serialVersionUID = 6609140412229837223L;
        private boolean canSpyCapital;
        private int distance;
        private int holdingId;
        private int id;
        private boolean isAbandonedEmpire;
        private boolean isBarbarianCamp;
        private String name;
        private int points;
        private int spyCapitalMissionId;
        private int spyCount;
        private int x;
        private int y;

        /**
         * Own-spies slot carries spyCapitalMissionId.
         */
        @Override
        public int getOwnSpies() {
            return spyCapitalMissionId;
        }

        public void setCanSpyCapital(boolean canSpyCapital) {
            this.canSpyCapital = canSpyCapital;
        }

        /**
         * Max-spies slot carries holdingId; after setHoldingId(55), getMaxSpies() returns 55.
         */
        @Override
        public int getMaxSpies() {
            return holdingId;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public void setHoldingId(int holdingId) {
            this.holdingId = holdingId;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Returning flag carries canSpyCapital.
         */
        @Override
        public boolean isReturning() {
            return canSpyCapital;
        }

        public void setAbandonedEmpire(boolean isAbandonedEmpire) {
            this.isAbandonedEmpire = isAbandonedEmpire;
        }

        public void setBarbarianCamp(boolean isBarbarianCamp) {
            this.isBarbarianCamp = isBarbarianCamp;
        }

        @Override
        public int getDistance() {
            return this.distance;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public int getSpyLevel() {
            return y;
        }

        @Override
        public int getId() {
            return this.id;
        }

        @Override
        public String getName() {
            return this.name;
        }

        @Override
        public int getSpyCount() {
            return this.spyCount;
        }

        /**
         * Users have no level field, so this is always 0.
         */
        @Override
        public int getLevel() {
            return 0;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        /**
         * Mission-id slot carries points; after setPoints(300), getMissionId() returns 300.
         */
        @Override
        public int getMissionId() {
            return points;
        }

        /**
         * Type tag 2 marks user rows.
         */
        @Override
        public int getType() {
            return 2;
        }

        public void setSpyCapitalMissionId(int spyCapitalMissionId) {
            this.spyCapitalMissionId = spyCapitalMissionId;
        }

        public void setSpyCount(int spyCount) {
            this.spyCount = spyCount;
        }

        /**
         * Available flag carries isAbandonedEmpire.
         */
        @Override
        public boolean isAvailable() {
            return isAbandonedEmpire;
        }

        @Override
        public int getReturnTime() {
            return x;
        }

        public void setX(int x) {
            this.x = x;
        }

        public void setY(int y) {
            this.y = y;
        }

        /**
         * Selected flag carries isBarbarianCamp.
         */
        @Override
        public boolean isSelected() {
            return isBarbarianCamp;
        }

    }
}
