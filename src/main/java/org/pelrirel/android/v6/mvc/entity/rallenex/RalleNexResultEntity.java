/*
 * Holds the summary of one battle report: attacker and defender, battle type, time string, report
 * link, chest category id, a Result status block, and booleans such as canCapitulate,
 * canActivateProtection, canSimulate and showGeneralsTab that are stored and returned unchanged.
 * Attacker and Defender both implement LocationInfo by returning their own fields through that
 * interface's getters, so either can be passed wherever a LocationInfo is expected. Attacker also
 * carries resources and population killed. The only computed member is isPvpBattle, which reads
 * the defender's user id; every other member stores or returns what the setters received.
 */
package org.pelrirel.android.v6.mvc.entity.rallenex;

import java.io.Serializable;

import app.model.location.LocationInfo;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class RalleNexResultEntity extends BaseEntity {

    private static final long serialVersionUID = -5235846976060136251L;

    /**
     * Both sides, and result below, stay null until their setters are called; the getters return
     * them as stored without creating defaults.
     */
    private RalleNexResultEntity.Attacker attacker;
    private String battleReportLink;
    private String battleType;
    private boolean canActivateProtection;
    private boolean canCapitulate;
    private boolean canSimulate;
    /**
     * An int that reads 0 when setChestCategoryId was never called; no range is checked here.
     */
    private int chestCategoryId;
    private RalleNexResultEntity.Defender defender;
    /**
     * isAttackerWinner and isWinner are two independent flags, each written by its own setter.
     * Nothing derives one from the other or from the winner string, so a caller that needs them
     * consistent has to set all of them together.
     */
    private boolean isAttackerWinner;
    private boolean isOutgoing;
    private RalleNexResultEntity.Result result;
    private boolean isWinner;
    private boolean showGeneralsTab;
    private String time;
    private String winner;

    public void setBattleReportLink(String battleReportLink) {
        this.battleReportLink = battleReportLink;
    }

    public void setBattleType(String battleType) {
        this.battleType = battleType;
    }

    public void setCanActivateProtection(boolean canActivateProtection) {
        this.canActivateProtection = canActivateProtection;
    }

    public void setCanCapitulate(boolean canCapitulate) {
        this.canCapitulate = canCapitulate;
    }

    public void setCanSimulate(boolean canSimulate) {
        this.canSimulate = canSimulate;
    }

    public void setChestCategoryId(int chestCategoryId) {
        this.chestCategoryId = chestCategoryId;
    }

    public void setDefender(RalleNexResultEntity.Defender defender) {
        this.defender = defender;
    }

    public void setAttackerWinner(boolean isAttackerWinner) {
        this.isAttackerWinner = isAttackerWinner;
    }

    public void setOutgoing(boolean isOutgoing) {
        this.isOutgoing = isOutgoing;
    }

    public void setShowGeneralsTab(boolean showGeneralsTab) {
        this.showGeneralsTab = showGeneralsTab;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setWinner(String winner) {
        this.winner = winner;
    }

    /**
     * setWinner already stores the winner string, so the boolean goes through setIsWinner; the two
     * methods write different fields.
     */
    public void setIsWinner(boolean isWinner) {
        this.isWinner = isWinner;
    }

    public Attacker getAttacker() {
        return attacker;
    }

    public String getBattleReportLink() {
        return battleReportLink;
    }

    public String getBattleType() {
        return battleType;
    }

    public boolean isCanActivateProtection() {
        return canActivateProtection;
    }

    public boolean isCanCapitulate() {
        return canCapitulate;
    }

    public int getChestCategoryId() {
        return chestCategoryId;
    }

    public RalleNexResultEntity.Defender getDefender() {
        return defender;
    }

    public boolean isShowGeneralsTab() {
        return showGeneralsTab;
    }

    public String getTime() {
        return time;
    }

    public boolean isAttackerWinner() {
        return isAttackerWinner;
    }

    public boolean isCanSimulate() {
        return canSimulate;
    }

    /**
     * A battle against another player: the defender is a player with a user id, not a nomad camp.
     */
    public boolean isPvpBattle() {
        // Worked cases: a null defender gives false; a userId of 0, the int default when setUserId
        // was never called, gives false; a userId of 4521 gives true; a negative id also gives
        // false. It reads the field directly, which holds the same value Defender.getPlayerCount
        // returns.
        return defender != null && defender.userId > 0;
    }

    public boolean isOutgoing() {
        return isOutgoing;
    }

    public boolean isWinner() {
        return isWinner;
    }

    public RalleNexResultEntity.Result getResult() {
        return result;
    }

    public void setResult(RalleNexResultEntity.Result result) {
        this.result = result;
    }

    /**
     * The report's result block. Its status decides whether the report may be shown.
     */
    public static class Result implements Serializable {

        /**
         * Reads 0 until setStatus is called; this class stores whatever int it is given, without
         * any range check.
         */
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    public void setAttacker(Attacker attacker) {
        this.attacker = attacker;
    }

    /**
     * The defender, reused as LocationInfo. The interface getters return fields under other names:
     * getCode gives avatarURL, getX gives allianceId, getY gives militaryPoints, getType gives
     * nomadAvatar, getOwnerId gives nomadType, getPlayerCount gives userId, getDistance gives
     * provinceType, getTimestamp gives supplyTrain, getPoints gives points, getSize gives honor,
     * getCountdown gives battleRating, getOwner gives nomadCampName and getNote gives alliance.
     * Changing any of these fields changes what LocationInfo callers read.
     */
    public static class Defender implements Serializable, LocationInfo {

        private static final long serialVersionUID = 1944896622329742378L;

        private String alliance;
        private int allianceId;
        private String avatarURL;
        private int battleRating;
        private int bcType;
        private int honor;
        private String location;
        private int militaryPoints;
        private String name;
        private String nomadAvatar;
        private String nomadCampName;
        private int nomadType;
        private int points;
        private int provinceType;
        /**
         * A boxed Long, so it may be null; getTimestamp returns it as is, and a caller unboxing a
         * null value gets NullPointerException.
         */
        private Long supplyTrain;
        /**
         * Values above 0 make isPvpBattle return true; 0, the default, and negative values make it
         * return false.
         */
        private int userId;

        public void setNomadAvatar(String nomadAvatar) {
            this.nomadAvatar = nomadAvatar;
        }

        public void setNomadCampName(String nomadCampName) {
            this.nomadCampName = nomadCampName;
        }

        public void setNomadType(int nomadType) {
            this.nomadType = nomadType;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        public void setProvinceType(int provinceType) {
            this.provinceType = provinceType;
        }

        public void setSupplyTrain(Long supplyTrain) {
            this.supplyTrain = supplyTrain;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        @Override
        public String getCode() {
            return avatarURL;
        }

        @Override
        public int getX() {
            return allianceId;
        }

        @Override
        public int getY() {
            return militaryPoints;
        }

        @Override
        public String getType() {
            return nomadAvatar;
        }

        @Override
        public int getOwnerId() {
            return nomadType;
        }

        /**
         * Returns userId, the same value isPvpBattle tests, so a change here should stay in step
         * with that check.
         */
        @Override
        public int getPlayerCount() {
            return userId;
        }

        @Override
        public int getDistance() {
            return provinceType;
        }

        @Override
        public String getLocation() {
            return location;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public Long getTimestamp() {
            return supplyTrain;
        }

        @Override
        public int getPoints() {
            return points;
        }

        @Override
        public int getSize() {
            return honor;
        }

        @Override
        public int getCountdown() {
            return battleRating;
        }

        @Override
        public String getOwner() {
            return nomadCampName;
        }

        public void setAlliance(String alliance) {
            this.alliance = alliance;
        }

        @Override
        public String getNote() {
            return alliance;
        }

        public void setAllianceId(int allianceId) {
            this.allianceId = allianceId;
        }

        public void setAvatarURL(String avatarURL) {
            this.avatarURL = avatarURL;
        }

        public void setBattleRating(int battleRating) {
            this.battleRating = battleRating;
        }

        public void setBcType(int bcType) {
            this.bcType = bcType;
        }

        public void setHonor(int honor) {
            this.honor = honor;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setMilitaryPoints(int militaryPoints) {
            this.militaryPoints = militaryPoints;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Uses the same interface-to-field mapping as Defender, written out separately here; a change
     * to one class's mapping has to be made in both for attacker and defender to read alike
     * through LocationInfo. It adds populationKilled and a Resources block, both reached only
     * through their own getters and outside the interface.
     */
    public static class Attacker implements Serializable, LocationInfo {

        private static final long serialVersionUID = -5138794978763541240L;

        private String alliance;
        private int allianceId;
        private String avatarURL;
        private int battleRating;
        private int bcType;
        private int honor;
        private String location;
        private int militaryPoints;
        private String name;
        private String nomadAvatar;
        private String nomadCampName;
        private int nomadType;
        private int points;
        /**
         * An int that reads 0 when setPopulationKilled was never called.
         */
        private int populationKilled;
        private int provinceType;
        /**
         * Null until setResources is called; getResources returns the stored reference, so callers
         * must check for null before reading amounts.
         */
        private Attacker.Resources resources;
        /**
         * A boxed Long that may be null; getTimestamp returns it unchanged, so callers unboxing it
         * must check for null first.
         */
        private Long supplyTrain;
        private int userId;

        public void setMilitaryPoints(int militaryPoints) {
            this.militaryPoints = militaryPoints;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNomadAvatar(String nomadAvatar) {
            this.nomadAvatar = nomadAvatar;
        }

        public void setNomadCampName(String nomadCampName) {
            this.nomadCampName = nomadCampName;
        }

        public void setNomadType(int nomadType) {
            this.nomadType = nomadType;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        public void setPopulationKilled(int populationKilled) {
            this.populationKilled = populationKilled;
        }

        public void setProvinceType(int provinceType) {
            this.provinceType = provinceType;
        }

        public void setResources(Attacker.Resources resources) {
            this.resources = resources;
        }

        public void setSupplyTrain(Long supplyTrain) {
            this.supplyTrain = supplyTrain;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        @Override
        public String getCode() {
            return avatarURL;
        }

        @Override
        public int getX() {
            return allianceId;
        }

        @Override
        public int getY() {
            return militaryPoints;
        }

        @Override
        public String getType() {
            return nomadAvatar;
        }

        @Override
        public int getOwnerId() {
            return nomadType;
        }

        /**
         * Returns userId, as in Defender; an attacker with userId 0 reads 0 here.
         */
        @Override
        public int getPlayerCount() {
            return userId;
        }

        @Override
        public int getDistance() {
            return provinceType;
        }

        @Override
        public String getLocation() {
            return location;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public Long getTimestamp() {
            return supplyTrain;
        }

        @Override
        public int getPoints() {
            return points;
        }

        @Override
        public int getSize() {
            return honor;
        }

        @Override
        public int getCountdown() {
            return battleRating;
        }

        @Override
        public String getOwner() {
            return nomadCampName;
        }

        public int getPopulationKilled() {
            return populationKilled;
        }

        @Override
        public String getNote() {
            return alliance;
        }

        public Resources getResources() {
            return resources;
        }

        public void setAlliance(String alliance) {
            this.alliance = alliance;
        }

        public void setAllianceId(int allianceId) {
            this.allianceId = allianceId;
        }

        public void setAvatarURL(String avatarURL) {
            this.avatarURL = avatarURL;
        }

        public void setBattleRating(int battleRating) {
            this.battleRating = battleRating;
        }

        public void setBcType(int bcType) {
            this.bcType = bcType;
        }

        public void setHonor(int honor) {
            this.honor = honor;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        /**
         * Five int amounts, gold, iron, population, stone and wood, each 0 when never set. No
         * total is kept, so a caller wanting one adds them itself: 100 gold, 50 iron and 20 wood,
         * with the rest unset, give 170.
         */
        public static class Resources implements Serializable {

            private static final long serialVersionUID = -7000776229162756738L;

            private int gold;
            private int iron;
            private int population;
            private int stone;
            private int wood;

            public int getGold() {
                return gold;
            }

            public int getIron() {
                return iron;
            }

            public int getPopulation() {
                return population;
            }

            public int getStone() {
                return stone;
            }

            public int getWood() {
                return wood;
            }

            public void setGold(int gold) {
                this.gold = gold;
            }

            public void setIron(int iron) {
                this.iron = iron;
            }

            public void setPopulation(int population) {
                this.population = population;
            }

            public void setStone(int stone) {
                this.stone = stone;
            }

            public void setWood(int wood) {
                this.wood = wood;
            }
        }
    }
}
