/*
 * Holds one spy report as a mutable bean, covering the spied player and alliance, espionage
 * levels, bonus lists, mission and simulation flags, and one target holding with its armies,
 * general, defences and resources. Callers fill it through setters and read it back through
 * getters. The outer class computes nothing, so a getter returns what its setter last stored, or
 * the Java default (0, false or null) if it was never called. The nested static classes form the
 * holding's object graph: HoldingReportItem holds a General, two ArmyItem arrays, Resources and
 * DefensiveFacilities, and General holds two SkillsAndTalentsItem arrays.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.spy.report;

import androidx.annotation.Nullable;

import java.io.Serializable;

import app.adapter.spy.data.SpyData;
import app.model.leveled.LeveledItem;
import spy.report.GeneralSkill;
import spy.report.UnitInfo;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.report.IBonusEspionage;

/**
 * Setters store arrays and objects by reference, and getters return that same reference. A caller
 * that edits a returned array or nested object therefore changes this report as well.
 */
public class ZennoVoEntity extends BaseEntity {

    /**
     * Java serialization compares this id when reading a stored instance. Changing it makes data
     * written under the old id fail to load.
     */
    private static final long serialVersionUID = -2126499511071799593L;
    /**
     * Read through hasAlliancePremium() rather than an is- or get-prefixed accessor, so code that
     * looks for bean-style names will not find it.
     */
    private boolean hasAlliancePremium;
    private int allianceId;
    private String allianceName;
    private long alliancePoints;
    private int espionageLevelAlliance;
    private boolean isLastReport;
    private boolean canSimulate;
    private int zennoVoId;
    /**
     * Null until setMoraleSpecResWonders is called. A getter caller must handle both null and an
     * empty array.
     */
    private BonusEspionagePack[] moraleSpecResWonders;
    /**
     * Same type as moraleSpecResWonders and filled the same way, but it is a separate list;
     * neither setter touches the other.
     */
    private BonusEspionagePack[] militaryResearchAndPremium;
    private int espionageLevelEmperor;
    private int barbarianType;
    private int missionId;
    /**
     * Typed by the IBonusEspionage interface, unlike the two BonusEspionagePack arrays. Elements
     * may be any implementation of it.
     */
    private IBonusEspionage[] alliancePremiumSanctuaryBonus;
    private boolean isEspionageSuccessfull;
    private int espionageLevel;
    /**
     * Troop formation data in SpyData form, stored as given. It stays null until setFormation is
     * called.
     */
    private SpyData formation;
    private boolean isExclusive;
    private int userId;
    private boolean isAllyReport;
    private int espionageLevelOwn;
    /**
     * A report carries exactly one holding. Everything about garrison, general, defences and
     * resources is reached through this reference, which stays null until setHolding is called.
     */
    private HoldingReportItem holding;
    private String userName;
    private long userPoints;
    /**
     * Null until setMilitaryItems is called.
     */
    private ImperialItem[] militaryItems;
    private int level;
    private boolean canShowMissions;
    /**
     * Kept as a raw String and never parsed here, so its format is whatever the caller passed to
     * setReportDate.
     */
    private String reportDate;
    private boolean canSpy;
    private NpcGrowthData npcGrowthData;
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    public int getZennoVoId() {
        return zennoVoId;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public long getUserPoints() {
        return userPoints;
    }

    public int getEspionageLevelEmperor() {
        return espionageLevelEmperor;
    }

    public boolean hasAlliancePremium() {
        return hasAlliancePremium;
    }

    /**
     * Boolean getter with a get prefix, matching getCanShowMissions; both return only what their
     * setters stored.
     */
    public boolean getCanSimulate() {
        return canSimulate;
    }

    public boolean isExclusive() {
        return isExclusive;
    }

    public void setAllianceId(int allianceId) {
        this.allianceId = allianceId;
    }

    public void setAllianceName(String allianceName) {
        this.allianceName = allianceName;
    }

    public void setAlliancePoints(long alliancePoints) {
        this.alliancePoints = alliancePoints;
    }

    public void setAlliancePremiumSanctuaryBonus(IBonusEspionage[] alliancePremiumSanctuaryBonus) {
        this.alliancePremiumSanctuaryBonus = alliancePremiumSanctuaryBonus;
    }

    public void setBarbarianType(int barbarianType) {
        this.barbarianType = barbarianType;
    }

    public void setCanShowMissions(boolean canShowMissions) {
        this.canShowMissions = canShowMissions;
    }

    public void setCanSimulate(boolean canSimulate) {
        this.canSimulate = canSimulate;
    }

    public void setEspionageLevel(int espionageLevel) {
        this.espionageLevel = espionageLevel;
    }

    public void setEspionageLevelAlliance(int espionageLevelAlliance) {
        this.espionageLevelAlliance = espionageLevelAlliance;
    }

    public boolean getCanShowMissions() {
        return canShowMissions;
    }

    public void setEspionageLevelEmperor(int espionageLevelEmperor) {
        this.espionageLevelEmperor = espionageLevelEmperor;
    }

    public void setEspionageLevelOwn(int espionageLevelOwn) {
        this.espionageLevelOwn = espionageLevelOwn;
    }

    public int getEspionageLevelOwn() {
        return this.espionageLevelOwn;
    }

    public int getAllianceId() {
        return allianceId;
    }

    public void setEspionageSuccessfull(boolean isEspionageSuccessfull) {
        this.isEspionageSuccessfull = isEspionageSuccessfull;
    }

    public String getAllianceName() {
        return allianceName;
    }

    public int getEspionageLevelAlliance() {
        return espionageLevelAlliance;
    }

    public void setExclusive(boolean isExclusive) {
        this.isExclusive = isExclusive;
    }

    public long getAlliancePoints() {
        return alliancePoints;
    }

    public IBonusEspionage[] getAlliancePremiumSanctuaryBonus() {
        return alliancePremiumSanctuaryBonus;
    }

    public void setFormation(SpyData formation) {
        this.formation = formation;
    }

    public void setHasAlliancePremium(boolean hasAlliancePremium) {
        this.hasAlliancePremium = hasAlliancePremium;
    }

    public int getLevel() {
        return level;
    }

    public void setHolding(HoldingReportItem holding) {
        this.holding = holding;
    }

    public int getBarbarianType() {
        return barbarianType;
    }

    public void setLastReport(boolean isLastReport) {
        this.isLastReport = isLastReport;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public SpyData getFormation() {
        return formation;
    }

    public void setMilitaryItems(ImperialItem[] militaryItems) {
        this.militaryItems = militaryItems;
    }

    public HoldingReportItem getHolding() {
        return holding;
    }

    public void setMilitaryResearchAndPremium(BonusEspionagePack[] militaryResearchAndPremium) {
        this.militaryResearchAndPremium = militaryResearchAndPremium;
    }

    public void setMissionId(int missionId) {
        this.missionId = missionId;
    }

    public void setMoraleSpecResWonders(BonusEspionagePack[] moraleSpecResWonders) {
        this.moraleSpecResWonders = moraleSpecResWonders;
    }

    public void setNpcGrowthData(NpcGrowthData npcGrowthData) {
        this.npcGrowthData = npcGrowthData;
    }

    public ImperialItem[] getMilitaryItems() {
        return militaryItems;
    }

    public void setReportDate(String reportDate) {
        this.reportDate = reportDate;
    }

    public BonusEspionagePack[] getMilitaryResearchAndPremium() {
        return militaryResearchAndPremium;
    }

    public void setZennoVoId(int zennoVoId) {
        this.zennoVoId = zennoVoId;
    }

    public int getMissionId() {
        return missionId;
    }

    public BonusEspionagePack[] getMoraleSpecResWonders() {
        return moraleSpecResWonders;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Returns null when setNpcGrowthData was never called or was given null. Callers must check
     * before reading the public fields of the result.
     */
    @Nullable
    public NpcGrowthData getNpcGrowthData() {
        return npcGrowthData;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPoints(long userPoints) {
        this.userPoints = userPoints;
    }

    public String getReportDate() {
        return reportDate;
    }

    /**
     * One unit entry in a garrison or field army. Its UnitInfo getters read fields filled by
     * differently named setters, so the mapping below decides where each value set by the caller
     * appears.
     */
    public static class ArmyItem implements Serializable, UnitInfo {

        /**
         * Serialization id for ArmyItem alone. It is separate from the outer class id, so each can
         * change without affecting the other.
         */
        private static final long serialVersionUID = -4023194867995249294L;
        private int hitPoints;
        private int attack;
        private double speed;
        private int count;
        private String description;
        private String type;
        private double pillageStrength;
        private int carryingCapacity;
        private double upkeep;
        private String name;

        /**
         * No-arg constructor. Numeric fields start at 0 and the String fields at null until their
         * setters run.
         */
        public ArmyItem() {

        }

        public void setAttack(int attack) {
            this.attack = attack;
        }

        public void setCarryingCapacity(int carryingCapacity) {
            this.carryingCapacity = carryingCapacity;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setHitPoints(int hitPoints) {
            this.hitPoints = hitPoints;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPillageStrength(double pillageStrength) {
            this.pillageStrength = pillageStrength;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public String getDescription() {
            return description;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getType() {
            return type;
        }

        public void setSpeed(double speed) {
            this.speed = speed;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUpkeep(double upkeep) {
            this.upkeep = upkeep;
        }

        /**
         * Returns the value set by setAttack. For example, after setAttack(3), getTier() returns
         * 3.
         */
        @Override
        public int getTier() {
            return this.attack;
        }

        /**
         * Returns the double set by setSpeed. For example, setSpeed(1.5) makes getAttackFactor()
         * return 1.5.
         */
        @Override
        public double getAttackFactor() {
            return this.speed;
        }

        /**
         * Returns the double set by setPillageStrength. For example, setPillageStrength(0.25)
         * gives 0.25 here.
         */
        @Override
        public double getDefenseFactor() {
            return this.pillageStrength;
        }

        /**
         * Returns the double stored by setUpkeep, while getUpkeep below returns something else.
         */
        @Override
        public double getSpeedFactor() {
            return this.upkeep;
        }

        /**
         * Returns the int set by setCarryingCapacity. For example, setCarryingCapacity(40) makes
         * getUpkeep() return 40, and setUpkeep has no effect on this value.
         */
        @Override
        public int getUpkeep() {
            return this.carryingCapacity;
        }

        /**
         * Returns the value set by setHitPoints. For example, setHitPoints(120) makes
         * getPopulation() return 120.
         */
        @Override
        public int getPopulation() {
            return this.hitPoints;
        }
    }

    /**
     * Six independent building levels of the spied holding, each an int that reads 0 until its
     * setter is called.
     */
    public static class DefensiveFacilities implements Serializable {
        private static final long serialVersionUID = 4848068438282979234L;
        private int towersLevel;
        private int militaryCampLevel;
        private int curtainWallLevel;
        private int fieldFortificationLevel;
        private int moatLevel;
        private int rampartLevel;

        public DefensiveFacilities() {
        }

        public int getCurtainWallLevel() {
            return curtainWallLevel;
        }

        public int getFieldFortificationLevel() {
            return fieldFortificationLevel;
        }

        public int getMilitaryCampLevel() {
            return militaryCampLevel;
        }

        public int getMoatLevel() {
            return moatLevel;
        }

        public int getRampartLevel() {
            return rampartLevel;
        }

        public int getTowersLevel() {
            return towersLevel;
        }

        public void setCurtainWallLevel(int curtainWallLevel) {
            this.curtainWallLevel = curtainWallLevel;
        }

        public void setFieldFortificationLevel(int fieldFortificationLevel) {
            this.fieldFortificationLevel = fieldFortificationLevel;
        }

        public void setMilitaryCampLevel(int militaryCampLevel) {
            this.militaryCampLevel = militaryCampLevel;
        }

        public void setMoatLevel(int moatLevel) {
            this.moatLevel = moatLevel;
        }

        public void setRampartLevel(int rampartLevel) {
            this.rampartLevel = rampartLevel;
        }

        public void setTowersLevel(int towersLevel) {
            this.towersLevel = towersLevel;
        }
    }

    /**
     * Adapts a spied general to LeveledItem. State is read only by isRequired, getTitle, getLevel,
     * getName and getValue. getId returns 0 and getKey returns null for every instance. Every
     * other flag method returns a constant: isUsable is true and the rest are false.
     */
    public static class General implements Serializable, LeveledItem {

        private static final long serialVersionUID = 1431180310641703523L;
        private boolean isExiled;
        private String imgPath;
        private String name;
        private boolean isBaby;
        private int level;
        private String rarity;
        /**
         * Skills and talents use the same element type but are kept in separate arrays, each null
         * until its setter is called.
         */
        private SkillsAndTalentsItem[] skills;
        private SkillsAndTalentsItem[] talents;

        public General() {

        }

        /**
         * Reports the exile flag, so setExiled(true) makes isRequired() return true.
         */
        @Override
        public boolean isRequired() {
            return this.isExiled;
        }

        /**
         * Returns the image path from setImgPath, not the name. After setImgPath("a.png"),
         * getTitle() returns "a.png".
         */
        @Override
        public String getTitle() {
            return imgPath;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRarity(String rarity) {
            this.rarity = rarity;
        }

        public void setSkills(SkillsAndTalentsItem[] skills) {
            this.skills = skills;
        }

        public void setTalents(SkillsAndTalentsItem[] talents) {
            this.talents = talents;
        }

        public SkillsAndTalentsItem[] getSkills() {
            return skills;
        }

        public SkillsAndTalentsItem[] getTalents() {
            return talents;
        }

        public void setExiled(boolean isExiled) {
            this.isExiled = isExiled;
        }

        /**
         * Constant 0 for every general, so two generals can never be told apart by id.
         */
        @Override
        public int getId() {
            return 0;
        }

        @Override
        public boolean isPremium() {
            return false;
        }

        @Override
        public boolean isFree() {
            return false;
        }

        @Override
        public boolean isLimited() {
            return false;
        }

        @Override
        public boolean isVisible() {
            return false;
        }

        @Override
        public int getLevel() {
            return level;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public boolean isUsable() {
            return true;
        }

        @Override
        public boolean isDisabled() {
            return false;
        }

        /**
         * Returns the rarity String stored by setRarity.
         */
        @Override
        public String getValue() {
            return rarity;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        /**
         * Always null, whatever has been set on this general.
         */
        @Override
        public String getKey() {
            return null;
        }

        @Override
        public boolean isHidden() {
            return false;
        }

        public boolean isBlocked() {
            return false;
        }

        @Override
        public boolean isLocked() {
            return false;
        }

        public void setBaby(boolean isBaby) {
            this.isBaby = isBaby;
        }

        public void setLevel(int level) {
            this.level = level;
        }
    }

    /**
     * The one holding a report describes. The garrison and field army are separate ArmyItem arrays
     * that nothing here merges or checks against each other. Resources and defensiveFacilities
     * stay null until set.
     */
    public static class HoldingReportItem implements Serializable {

        private static final long serialVersionUID = 836234594755348377L;
        private boolean isBoxed;
        private boolean isCastleDestroyed;
        private boolean isCapital;
        private int chestCategoryId;
        private boolean isPillaged;
        private General general;
        private int holdingType;
        private ArmyItem[] garrison;
        private int id;
        /**
         * Independent of resources.getPopulation(). Nothing keeps these two values in step, so a
         * caller setting one does not change the other.
         */
        private int population;
        /**
         * The accessors share this spelling (setFortessLevel and getFortessLevel), so a rename
         * must change the field and both methods together.
         */
        private int fortessLevel;
        private String name;
        private Resources resources;
        private boolean isGeneralAvailable;
        private int distance;
        private int terrainType;
        /**
         * Null until setFieldArmy is called. An empty array and null are kept distinct.
         */
        private ArmyItem[] fieldArmy;
        private DefensiveFacilities defensiveFacilities;
        /**
         * Written by setHoldingNumber, and this class defines no getter for it.
         */
        private int holdingNumber;

        /**
         * No-arg constructor. All flags start false, ints at 0 and object fields at null.
         */
        public HoldingReportItem() {

        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public void setFieldArmy(ArmyItem[] fieldArmy) {
            this.fieldArmy = fieldArmy;
        }

        public void setFortessLevel(int fortessLevel) {
            this.fortessLevel = fortessLevel;
        }

        public void setGarrison(ArmyItem[] garrison) {
            this.garrison = garrison;
        }

        public void setGeneral(General general) {
            this.general = general;
        }

        public void setGeneralAvailable(boolean isGeneralAvailable) {
            this.isGeneralAvailable = isGeneralAvailable;
        }

        public void setHoldingNumber(int holdingNumber) {
            this.holdingNumber = holdingNumber;
        }

        public void setHoldingType(int holdingType) {
            this.holdingType = holdingType;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPillaged(boolean isPillaged) {
            this.isPillaged = isPillaged;
        }

        public void setPopulation(int population) {
            this.population = population;
        }

        public void setResources(Resources resources) {
            this.resources = resources;
        }

        public void setTerrainType(int terrainType) {
            this.terrainType = terrainType;
        }

        /**
         * Set only through setChestCategoryId, which sits with the other late setters below; it
         * reads 0 until that call.
         */
        public int getChestCategoryId() {
            return chestCategoryId;
        }

        public DefensiveFacilities getDefensiveFacilities() {
            return defensiveFacilities;
        }

        public ArmyItem[] getFieldArmy() {
            return fieldArmy;
        }

        public int getFortessLevel() {
            return fortessLevel;
        }

        public ArmyItem[] getGarrison() {
            return garrison;
        }

        public General getGeneral() {
            return general;
        }

        public int getDistance() {
            return distance;
        }

        public int getHoldingType() {
            return holdingType;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getPopulation() {
            return population;
        }

        public Resources getResources() {
            return resources;
        }

        public int getTerrainType() {
            return terrainType;
        }

        public boolean isBoxed() {
            return isBoxed;
        }

        public boolean isCapital() {
            return isCapital;
        }

        public boolean isCastleDestroyed() {
            return isCastleDestroyed;
        }

        public boolean isGeneralAvailable() {
            return isGeneralAvailable;
        }

        public boolean isPillaged() {
            return isPillaged;
        }

        public void setBoxed(boolean isBoxed) {
            this.isBoxed = isBoxed;
        }

        public void setCapital(boolean isCapital) {
            this.isCapital = isCapital;
        }

        public void setCastleDestroyed(boolean isCastleDestroyed) {
            this.isCastleDestroyed = isCastleDestroyed;
        }

        public void setChestCategoryId(int chestCategoryId) {
            this.chestCategoryId = chestCategoryId;
        }

        public void setDefensiveFacilities(DefensiveFacilities defensiveFacilities) {
            this.defensiveFacilities = defensiveFacilities;
        }
    }

    /**
     * Plain public-field holder with no accessors. Unset fields read as
     * 0.
     */
    public static class NpcGrowthData implements Serializable {
        public int baseGrowth;
        public int growthRate;
        public int growthCap;
    }

    /**
     * Stocks held by the spied holding. Wood, iron, gold and stone are long values, while
     * population is an int. A gold amount of 5000000000 fits here, but a population above
     * Integer.MAX_VALUE cannot be stored.
     */
    public static class Resources implements Serializable {

        private static final long serialVersionUID = -4289281083813318272L;
        private long wood;
        private long iron;
        private long gold;
        private int population;
        private long stone;

        /**
         * No-arg constructor. Every amount reads 0 until its setter is called.
         */
        public Resources() {
        }

        public long getWood() {
            return wood;
        }

        public long getIron() {
            return iron;
        }

        public long getGold() {
            return gold;
        }

        public int getPopulation() {
            return population;
        }

        public long getStone() {
            return stone;
        }

        public void setGold(long gold) {
            this.gold = gold;
        }

        public void setIron(long iron) {
            this.iron = iron;
        }

        public void setPopulation(int population) {
            this.population = population;
        }

        public void setStone(long stone) {
            this.stone = stone;
        }

        public void setWood(long wood) {
            this.wood = wood;
        }
    }

    /**
     * Entry type shared by a general's skills and talents arrays. It implements GeneralSkill
     * through four getters that return exactly what the matching setters stored.
     */
    public static class SkillsAndTalentsItem implements Serializable, GeneralSkill {

        private static final long serialVersionUID = -1486650769216033774L;
        private String description;
        /**
         * Plain int id, 0 until setId is called. Nothing here checks that ids are unique within an
         * array.
         */
        private int id;
        private int level;
        private String name;

        public SkillsAndTalentsItem() {
        }

        public void setDescription(String description) {
            this.description = description;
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

        @Override
        public String getDescription() {
            return description;
        }

        @Override
        public int getId() {
            return id;
        }

        @Override
        public int getLevel() {
            return level;
        }

        @Override
        public String getName() {
            return name;
        }
    }
}
