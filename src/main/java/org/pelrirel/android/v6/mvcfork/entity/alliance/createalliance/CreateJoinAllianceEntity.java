/*
 * Holds an array of Alliance entries, each with an int id, a name and current and maximum player
 * counts, plus an int gold price and a flag read through hasOpenedAlliances().
 */
package org.pelrirel.android.v6.mvcfork.entity.alliance.createalliance;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class CreateJoinAllianceEntity extends BaseEntity {
    private static final long serialVersionUID = -5848831618293746322L;
    private Alliance[] alliancesList;
    private int goldPrice;
    /**
     * Set independently of alliancesList; nothing here derives it from the array's contents.
     */
    private boolean hasOpenedAlliances;

    public Alliance[] getAlliancesList() {
        return alliancesList;
    }

    public int getGoldPrice() {
        return goldPrice;
    }

    public boolean hasOpenedAlliances() {
        return hasOpenedAlliances;
    }

    public void setAlliancesList(Alliance[] alliancesList) {
        this.alliancesList = alliancesList;
    }

    public void setGoldPrice(int goldPrice) {
        this.goldPrice = goldPrice;
    }

    public void setHasOpenedAlliances(boolean hasOpenedAlliances) {
        this.hasOpenedAlliances = hasOpenedAlliances;
    }

    public static class Alliance implements Serializable {
        private static final long serialVersionUID = -8105056170463338888L;
        /**
         * id is an int, unlike the long allianceId in CandidatesEntity and
         * CandidateLogEntity.History.
         */
        private int id;
        /**
         * players and maxPlayers are stored as given; nothing keeps players at or below
         * maxPlayers, so remaining room computed as maxPlayers - players, e.g. 20 - 17 = 3, can
         * come out negative.
         */
        private int maxPlayers;
        private String name;
        private int players;

        public int getMaxPlayers() {
            return maxPlayers;
        }

        public int getPlayers() {
            return players;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMaxPlayers(int maxPlayers) {
            this.maxPlayers = maxPlayers;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPlayers(int players) {
            this.players = players;
        }

        public int getId() {
            return this.id;
        }

        public String getName() {
            return this.name;
        }
    }
}
