/*
 * Holds everything shown on a player's profile tab. This includes identity, alliance, position,
 * points, combat statistics, level data, badges, medals, digital rewards, the description, avatar
 * options and a newborn bonus. Nested types model the structured parts. LevelInfoItem is the base
 * for LevelBonusInfoItem, LevelHistoryItem groups LevelInfoItem entries under a level, and
 * DigitalReward values travel in pairs. Every field is reached through plain getters and setters
 * with no checks, so reference fields stay null and primitive fields stay 0 or false until they
 * are set.
 */
package org.pelrirel.android.v6.mvc.entity.profile;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.LevelInfo;
import org.pelrirel.android.v6.util.SerializablePair;

public class MyProfileTabEntity extends BaseEntity {

	private int allianceId;
    private String allianceName;
    /**
     * Groups three arrays of badges: bronze, gold and silver. Any of these arrays, or the whole
     * object, may be null.
     */
    private ProfileBadgesMedalsEntity$Badges badges;
    /**
     * Zero has a special meaning here, because hasBetterThan treats 0 as no value to show.
     */
    private int betterThan;
    private boolean canInvite;
    private int defensiveDefeats;
    private int defensiveVictories;
    /**
     * The nested description object has only getters of its own. This entity can replace it, but
     * it cannot change the object's fields.
     */
    private MyProfileDescriptionEntity description;
    /**
     * Each element pairs two DigitalReward objects. The array, and any element in it, stays null
     * until something fills it.
     */
    private SerializablePair<DigitalReward, DigitalReward>[] digitalRewards;
    private boolean hasPalace;
    private int honor;
    private boolean isMyAlly;
    private boolean isNomadsInvasion;
    private boolean isOwnProfile;
    private LevelBonusInfoItem[] levelBonuses;
    /**
     * Each item groups a level, its experience, a locked flag and its info entries.
     */
    private LevelHistoryItem[] levelHistoryItems;
    private LevelInfo levelInfo;
    /**
     * Groups three arrays of medals: event, realm and tournament.
     */
    private ProfileBadgesMedalsEntity$Medals medals;
    private int militaryPoints;
    private String militaryRank;
    private int offensiveDefeats;
    private int offensiveVictories;
    private int points;
    /**
     * Kept as a String, unlike the int combat counters. It is passed through as text and not
     * parsed.
     */
    private String pillagedPopulation;
    /**
     * posX and posY are stored as given, with no bounds check.
     */
    private int posX;
    private int posY;
    private int ranking;
    private String realm;
    private int soldiersKilled;
    private int soldiersLost;
    /**
     * A raw int code. This class defines no named values for it.
     */
    private int status;
    private int userId;
    private String userName;
    /**
     * Null when no bonus is set, so read getNewbornBonus() with a null check.
     */
    private NewbornBonus newbornBonus;
    private AvatarInfo avatarInfo;
    private boolean isRestricted;

    public void setMilitaryRank(final String militaryRank) {
        this.militaryRank = militaryRank;
    }

    public void setNewbornBonus(final NewbornBonus newbornBonus) {
        this.newbornBonus = newbornBonus;
    }

    public LevelInfo getLevelInfo() {
        return levelInfo;
    }

    public void setNomadsInvasion(final boolean isNomadsInvasion) {
        this.isNomadsInvasion = isNomadsInvasion;
    }


    public ProfileBadgesMedalsEntity$Medals getMedals() {
        return medals;
    }

    public void setOffensiveDefeats(final int offensiveDefeats) {
        this.offensiveDefeats = offensiveDefeats;
    }

    public void setOffensiveVictories(final int offensiveVictories) {
        this.offensiveVictories = offensiveVictories;
    }

    public int getMilitaryPoints() {
        return militaryPoints;
    }

    public String getMilitaryRank() {
		return this.militaryRank;
    }

    public void setPillagedPopulation(final String pillagedPopulation) {
        this.pillagedPopulation = pillagedPopulation;
    }

    public void setPoints(final int points) {
        this.points = points;
    }

    public NewbornBonus getNewbornBonus() {
		return this.newbornBonus;
	}

    public void setPosX(final int posX) {
        this.posX = posX;
    }

    public int getOffensiveDefeats() {
        return offensiveDefeats;
    }

    public void setPosY(final int posY) {
        this.posY = posY;
    }

    public int getOffensiveVictories() {
        return offensiveVictories;
    }

    public void setRanking(final int ranking) {
        this.ranking = ranking;
    }

    public String getPillagedPopulation() {
        return pillagedPopulation;
    }

    public void setRealm(final String realm) {
        this.realm = realm;
    }

    public int getPosX() {
        return posX;
    }

    public void setSoldiersKilled(final int soldiersKilled) {
        this.soldiersKilled = soldiersKilled;
    }

    public int getPosY() {
        return posY;
    }

    public void setSoldiersLost(final int soldiersLost) {
        this.soldiersLost = soldiersLost;
    }

    public int getRanking() {
        return ranking;
    }

    public void setStatus(final int status) {
        this.status = status;
    }

    public String getRealm() {
        return realm;
    }

    public void setUserId(final int userId) {
        this.userId = userId;
    }

    public int getSoldiersKilled() {
        return soldiersKilled;
    }

    public void setUserName(final String userName) {
        this.userName = userName;
    }

    public int getSoldiersLost() {
        return soldiersLost;
    }

    public int getStatus() {
        return status;
    }

    public int getUserId() {
        return userId;
    }

    public int getAllianceId() {
        return allianceId;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isNomadsInvasion() {
        return isNomadsInvasion;
    }

    public String getAllianceName() {
        return allianceName;
    }

    public void setAllianceId(final int allianceId) {
        this.allianceId = allianceId;
    }

    public ProfileBadgesMedalsEntity$Badges getBadges() {
        return badges;
    }

    public void setAllianceName(final String allianceName) {
        this.allianceName = allianceName;
    }

    public int getBetterThan() {
        return betterThan;
    }

    /**
     * The result is betterThan != 0. For example, 0 gives false, while 15 or -3 give true, so
     * negative values count as present.
     */
    public boolean hasBetterThan() {
        return betterThan != 0;
    }

    /**
     * Returns the canInvite field. The odd isCanInvite name is the accessor that callers use.
     */
    public boolean isCanInvite() {
        return canInvite;
    }

    public void setBadges(final ProfileBadgesMedalsEntity$Badges badges) {
        this.badges = badges;
    }

    public void setBetterThan(final int betterThan) {
        this.betterThan = betterThan;
    }

    public void setCanInvite(final boolean canInvite) {
        this.canInvite = canInvite;
    }

    public int getPoints() {
        return points;
    }

    public int getDefensiveDefeats() {
        return defensiveDefeats;
    }

    public void setDefensiveDefeats(final int defensiveDefeats) {
        this.defensiveDefeats = defensiveDefeats;
    }

    public void setDefensiveVictories(final int defensiveVictories) {
        this.defensiveVictories = defensiveVictories;
    }

    public int getDefensiveVictories() {
        return defensiveVictories;
    }

    public void setDescription(MyProfileDescriptionEntity description) {
        this.description = description;
    }

    public MyProfileDescriptionEntity getDescription() {
        return description;
    }

    public void setDigitalRewards(SerializablePair<DigitalReward, DigitalReward>[] digitalRewards) {
        this.digitalRewards = digitalRewards;
    }

    public void setHasPalace(boolean hasPalace) {
        this.hasPalace = hasPalace;
    }

    public void setHonor(int honor) {
        this.honor = honor;
    }

    public void setMyAlly(boolean myAlly) {
        isMyAlly = myAlly;
    }

    public SerializablePair<DigitalReward, DigitalReward>[] getDigitalRewards() {
        return digitalRewards;
    }

    public void setOwnProfile(boolean ownProfile) {
        isOwnProfile = ownProfile;
    }

    public boolean isHasPalace() {
        return hasPalace;
    }

    public void setLevelBonuses(LevelBonusInfoItem[] levelBonuses) {
        this.levelBonuses = levelBonuses;
    }

    public int getHonor() {
        return honor;
    }

    public boolean isOwnProfile() {
        return isOwnProfile;
    }

    public void setLevelHistoryItems(LevelHistoryItem[] levelHistoryItems) {
        this.levelHistoryItems = levelHistoryItems;
    }

    public LevelBonusInfoItem[] getLevelBonuses() {
        return levelBonuses;
    }

    public void setLevelInfo(LevelInfo levelInfo) {
        this.levelInfo = levelInfo;
    }

    public void setMedals(ProfileBadgesMedalsEntity$Medals medals) {
        this.medals = medals;
    }

    public LevelHistoryItem[] getLevelHistoryItems() {
        return levelHistoryItems;
    }

    public void setMilitaryPoints(int militaryPoints) {
        this.militaryPoints = militaryPoints;
    }

    public AvatarInfo getAvatarInfo() {
        return avatarInfo;
    }

    public void setAvatarInfo(AvatarInfo avatarInfo) {
        this.avatarInfo = avatarInfo;
    }

    public boolean isRestricted() {
        return isRestricted;
    }

    public void setRestricted(boolean isRestricted) {
        this.isRestricted = isRestricted;
    }

    /**
     * The "avatarInfo" object of the profile: whether the current avatar may be removed.
     */
    public static class AvatarInfo implements Serializable {

        private boolean isRemovable;

        public boolean isRemovable() {
            return isRemovable;
        }

        public void setRemovable(boolean isRemovable) {
            this.isRemovable = isRemovable;
        }
    }

    /**
     * Four text fields. notAvailable is a String, not a flag, and each field is null until set.
     */
    public static class DigitalReward implements Serializable {

        private String name;

        private String notAvailable;

        private String sampleUrl;

        private String url;

        public String getNotAvailable() {
            return notAvailable;
        }

        public String getSampleUrl() {
            return sampleUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNotAvailable(String notAvailable) {
            this.notAvailable = notAvailable;
        }

        public void setSampleUrl(String sampleUrl) {
            this.sampleUrl = sampleUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Inherits description, id and title from LevelInfoItem and adds the current level plus its
     * list of level entries. Because it extends LevelInfoItem, an instance can also be stored in a
     * LevelInfoItem[] array.
     */
    public static class LevelBonusInfoItem extends LevelInfoItem {

        private int currentLevel;

        /**
         * Each LevelItem ties a level number to a text and a value. The array is null until set.
         */
        private LevelItem[] levelItems;

        public int getCurrentLevel() {
            return currentLevel;
        }

        public LevelItem[] getLevelItems() {
            return levelItems;
        }

        public void setCurrentLevel(int currentLevel) {
            this.currentLevel = currentLevel;
        }

        public void setLevelItems(LevelItem[] levelItems) {
            this.levelItems = levelItems;
        }

        /**
         * The value is kept as a String, so whatever formatting it arrives with is kept as-is.
         */
        public static class LevelItem implements Serializable {

            private int level;

            private String text;

            private String value;

            public void setLevel(int level) {
                this.level = level;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public int getLevel() {
                return level;
            }

            public String getText() {
                return text;
            }

            public String getValue() {
                return value;
            }
        }
    }

    public static class LevelHistoryItem implements Serializable {

        /**
         * Declared as a long, so experience totals above the int range still fit.
         */
        private long experience;

        /**
         * The array's element type is LevelInfoItem, so it may also hold LevelBonusInfoItem
         * instances. Callers that need the bonus fields must check each element's type.
         */
        private LevelInfoItem[] infoItems;

        /**
         * Read through isLocked() and written through setLocked. It is false by default.
         */
        private boolean isLocked;

        private int level;

        public long getExperience() {
            return experience;
        }

        public LevelInfoItem[] getInfoItems() {
            return infoItems;
        }

        public boolean isLocked() {
            return isLocked;
        }

        public void setExperience(long experience) {
            this.experience = experience;
        }

        public void setInfoItems(LevelInfoItem[] infoItems) {
            this.infoItems = infoItems;
        }

        public void setLocked(boolean locked) {
            isLocked = locked;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getLevel() {
            return level;
        }
    }

    /**
     * The id is a String, unlike the int ids found elsewhere in this entity.
     */
    public static class LevelInfoItem implements Serializable {

        private String description;

        private String id;

        private String title;

        public String getDescription() {
            return description;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class NewbornBonus implements Serializable{
        private String description;
        /**
         * Declared as a long. This class does not state its time unit.
         */
        private long timeLeft;

        public String getDescription() {
            return description;
        }

        public long getTimeLeft() {
            return timeLeft;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setTimeLeft(long timeLeft) {
            this.timeLeft = timeLeft;
        }
    }
}
