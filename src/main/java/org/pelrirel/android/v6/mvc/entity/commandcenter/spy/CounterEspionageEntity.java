/*
 * Holds a counter-espionage response as an array of holdings. Each holding carries its own defence
 * figures and two arrays of infiltrated targets, one for alliances and one for users. Both target
 * types implement SpyTarget, so a consumer can walk them with the same code. Each type maps its
 * own fields onto that interface: the espionage level is returned as the unit count, and the
 * mission id is returned as the spy limit. All values arrive through setters that assign their
 * argument directly, with no copying or checks, and arrays stay null until they are set.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.spy;

import java.io.Serializable;

import app.commandcenter.espionage.SpyTarget;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class CounterEspionageEntity extends BaseEntity {

    private static final long serialVersionUID = 6519413748710024949L;

    /**
     * Stored and returned as the same array reference, so a caller that changes an element changes
     * this entity; it is null until setHoldings runs, so callers must check before iterating.
     */
    private HoldingsItem[] holdings;

    public HoldingsItem[] getHoldings() {
        return holdings;
    }

    public void setHoldings(HoldingsItem[] holdings) {
        this.holdings = holdings;
    }

    /**
     * Counter-espionage state of one holding: its level, the number of defending spies, and the
     * targets that currently hold infiltrated spies. Both target arrays are stored by reference
     * and are null when never set.
     */
    public static class HoldingsItem implements Serializable {

        private static final long serialVersionUID = -8185200597234878390L;
        private int counterEspionageLevel;
        private int defendingSpyCount;
        private String id;
        private InfiltratedAlliancesItem[] infiltratedAlliances;
        private InfiltratedUsersItem[] infiltratedUsers;
        private int number;
        private int type;

        public int getCounterEspionageLevel() {
            return this.counterEspionageLevel;
        }

        public int getDefendingSpyCount() {
            return this.defendingSpyCount;
        }

        public InfiltratedAlliancesItem[] getInfiltratedAlliances() {
            return this.infiltratedAlliances;
        }

        public InfiltratedUsersItem[] getInfiltratedUsers() {
            return this.infiltratedUsers;
        }

        public void setCounterEspionageLevel(int cel) {
            this.counterEspionageLevel = cel;
        }

        public void setDefendingSpyCount(int dsc) {
            this.defendingSpyCount = dsc;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getType() {
            return this.type;
        }

        public void setInfiltratedAlliances(InfiltratedAlliancesItem[] infiltratedAlliances) {
            this.infiltratedAlliances = infiltratedAlliances;
        }

        public void setInfiltratedUsers(InfiltratedUsersItem[] infiltratedUsers) {
            this.infiltratedUsers = infiltratedUsers;
        }

        public int getNumber() {
            return this.number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Alliance target whose fields are exposed through SpyTarget. Any interface value without
         * a matching field is filled from another field or given a constant.
         */
        public static class InfiltratedAlliancesItem implements Serializable, SpyTarget {

            private static final long serialVersionUID = -7472274329407048972L;
            private int espionageLevel;
            private int id;
            private int missionId;
            private String name;
            private int spyCount;

            /**
             * Feeds the espionage level into the unit-count slot; after setEspionageLevel(4),
             * getUnitCount() returns 4.
             */
            @Override
            public int getUnitCount() {
                return espionageLevel;
            }

            public void setEspionageLevel(int espionageLevel) {
                this.espionageLevel = espionageLevel;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setMissionId(int missionId) {
                this.missionId = missionId;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSpyCount(int spyCount) {
                this.spyCount = spyCount;
            }

            @Override
            public int getId() {
                return id;
            }

            @Override
            public String getName() {
                return name;
            }

            /**
             * Always false for alliance targets, whatever the other fields hold.
             */
            @Override
            public boolean isAvailable() {
                return false;
            }

            @Override
            public int getSpyCount() {
                return spyCount;
            }

            /**
             * Reports missionId as the spy limit, so an unset mission gives a limit of 0.
             */
            @Override
            public int getSpyLimit() {
                return missionId;
            }

        }

        /**
         * User target exposed through SpyTarget. It differs from the alliance variant only in
         * carrying an inDynasticMarriage flag, which drives isAvailable.
         */
        public static class InfiltratedUsersItem implements Serializable, SpyTarget {

            private static final long serialVersionUID = -7405590707981321868L;
            private int espionageLevel;
            private int id;
            private boolean inDynasticMarriage;
            private int missionId;
            private String name;
            private int spyCount;

            /**
             * Same mapping as the alliance target: the espionage level is returned as the unit
             * count.
             */
            @Override
            public int getUnitCount() {
                return espionageLevel;
            }

            /**
             * Availability mirrors inDynasticMarriage, so it is false until
             * setInDynasticMarriage(true) is called.
             */
            @Override
            public boolean isAvailable() {
                return inDynasticMarriage;
            }

            public void setEspionageLevel(int espionageLevel) {
                this.espionageLevel = espionageLevel;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setInDynasticMarriage(boolean inDynasticMarriage) {
                this.inDynasticMarriage = inDynasticMarriage;
            }

            public void setMissionId(int missionId) {
                this.missionId = missionId;
            }

            public void setName(String name) {
                this.name = name;
            }

            @Override
            public int getId() {
                return id;
            }

            @Override
            public String getName() {
                return name;
            }

            public void setSpyCount(int spyCount) {
                this.spyCount = spyCount;
            }

            @Override
            public int getSpyCount() {
                return spyCount;
            }

            /**
             * Spy limit comes from missionId here too, which defaults to 0.
             */
            @Override
            public int getSpyLimit() {
                return missionId;
            }

        }

    }
}
