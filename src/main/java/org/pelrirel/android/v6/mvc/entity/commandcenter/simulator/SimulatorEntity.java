/*
 * Models simulator data as a tree of plain data holders. The top object links two SideInfo values,
 * a DefaultParameters object and an array of Simulation records, and each SideInfo points to an
 * ArmyInfo (with its UnitsInfo array) and a GeneralInfo. DefaultParameters groups the lookup
 * lists: formations, terrains, general skills, unit stats and a Requirements object with its
 * RequirementsByFortess arrays. Every nested type is static, so it can be built on its own and
 * then attached to a parent through a setter. No method validates or copies anything; getters hand
 * back the very arrays and maps the setters received.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.simulator;

import java.io.Serializable;
import java.util.HashMap;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class SimulatorEntity extends BaseEntity {
    private static final long serialVersionUID = 6839241727722776862L;

    /**
     * Both sides use the same SideInfo type and only the field tells them apart, so swapping the
     * arguments of setAttacker and setDefender silently swaps the sides.
     */
    private SideInfo attacker;
    private SideInfo defender;
    /**
     * Like every reference field here, this is null until its setter runs, so readers must check
     * it before walking into it.
     */
    private DefaultParameters parameters;
    /**
     * Kept exactly as passed: null and an empty array are different states, and getSimulations
     * returns whichever one was stored.
     */
    private Simulation[] simulations;

    public SideInfo getAttacker() {
        return attacker;
    }

    public SideInfo getDefender() {
        return defender;
    }

    public DefaultParameters getParameters() {
        return parameters;
    }

    public Simulation[] getSimulations() {
        return simulations;
    }

    public void setAttacker(SideInfo attacker) {
        this.attacker = attacker;
    }

    public void setDefender(SideInfo defender) {
        this.defender = defender;
    }

    public void setParameters(DefaultParameters parameters) {
        this.parameters = parameters;
    }

    public void setSimulations(Simulation[] simulations) {
        this.simulations = simulations;
    }

    /**
     * One unit entry: a String type with two separate int counts. For example, fieldCount 120 and
     * garrisonCount 30 are kept apart, and nothing here adds them into 150.
     */
    public static class UnitsInfo implements Serializable {
        /**
         * Java checks this serialization id when reading a stream, so changing it makes objects
         * written with the old value fail with InvalidClassException. The same holds for the id in
         * each nested class below.
         */
        private static final long serialVersionUID = 8927337826758212289L;

        private int fieldCount;
        private int garrisonCount;
        private String type;

        public int getFieldCount() {
            return fieldCount;
        }

        public int getGarrisonCount() {
            return garrisonCount;
        }

        public void setFieldCount(int fieldCount) {
            this.fieldCount = fieldCount;
        }

        public void setGarrisonCount(int garrisonCount) {
            this.garrisonCount = garrisonCount;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * Totals are kept as long, so values above the int limit of 2,147,483,647 still fit. They are
     * stored independently of the units array, so setting units recomputes nothing and the two can
     * disagree.
     */
    public static class ArmyInfo implements Serializable {
        private static final long serialVersionUID = 6307152517159858045L;

        private long carryingCapacity;
        private long goldEquivalent;
        private long pillageStrength;
        private UnitsInfo[] units;

        /**
         * Returns the stored array itself, so element writes by a caller change this army.
         */
        public UnitsInfo[] getUnits() {
            return units;
        }

        public void setCarryingCapacity(long carryingCapacity) {
            this.carryingCapacity = carryingCapacity;
        }

        public void setGoldEquivalent(long goldEquivalent) {
            this.goldEquivalent = goldEquivalent;
        }

        public void setPillageStrength(long pillageStrength) {
            this.pillageStrength = pillageStrength;
        }

        public void setUnits(UnitsInfo[] units) {
            this.units = units;
        }
    }

    /**
     * Profile of a general: an int id and level, String image, name and rarity, boolean flags and
     * two string-to-string maps. Unset flags read false and unset strings and maps read null.
     */
    public static class GeneralInfo implements Serializable {
        private static final long serialVersionUID = 6945306885974694199L;

        private int id;
        private String img;
        /**
         * The two flags are independent, so nothing here stops both from being true at once.
         */
        private boolean isEmperor, isHeir;
        private boolean isNomad;
        private int level;
        private String name;
        private String rarity;
        /**
         * Although declared on one line, these are two separate fields with separate setters. Each
         * getter returns the stored map itself, so edits by a caller change this object.
         */
        private HashMap<String, String> skills, talents;

        public String getImg() {
            return img;
        }

        public String getRarity() {
            return rarity;
        }

        public HashMap<String, String> getSkills() {
            return skills;
        }

        public HashMap<String, String> getTalents() {
            return talents;
        }

        public boolean isEmperor() {
            return isEmperor;
        }

        public boolean isHeir() {
            return isHeir;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public int getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }

        public void setImg(String img) {
            this.img = img;
        }

        /**
         * Under JavaBeans naming these accessors form a property called emperor, not isEmperor,
         * which matters to any bean-based mapper that reads or writes this class. setHeir below
         * works the same way.
         */
        public void setEmperor(boolean isEmperor) {
            this.isEmperor = isEmperor;
        }

        public void setHeir(boolean isHeir) {
            this.isHeir = isHeir;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRarity(String rarity) {
            this.rarity = rarity;
        }

        public void setSkills(HashMap<String, String> skills) {
            this.skills = skills;
        }

        public void setTalents(HashMap<String, String> talents) {
            this.talents = talents;
        }
    }

    /**
     * Everything held for one side: user and alliance ids and names, an avatar URL string, the
     * ArmyInfo, the GeneralInfo and a parameter map. Army, general and parameters stay null until
     * set, so a chain such as getArmy().getUnits() needs a guard at each step.
     */
    public static class SideInfo implements Serializable {
        private static final long serialVersionUID = -2516771746632105743L;

        private int allianceId;
        private String allianceName;
        private ArmyInfo army;
        private String avatarUrl;
        private GeneralInfo general;
        /**
         * Same map type as ArmyInfoEntity.parameters. The reference is stored as passed, not
         * merged into an existing map or copied.
         */
        private HashMap<String, Integer> parameters;
        private int userId;
        private String userName;

        public ArmyInfo getArmy() {
            return army;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public GeneralInfo getGeneral() {
            return general;
        }

        public HashMap<String, Integer> getParameters() {
            return parameters;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setAllianceId(int allianceId) {
            this.allianceId = allianceId;
        }

        public void setAllianceName(String allianceName) {
            this.allianceName = allianceName;
        }

        public void setArmy(ArmyInfo army) {
            this.army = army;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public void setGeneral(GeneralInfo general) {
            this.general = general;
        }

        public void setParameters(HashMap<String, Integer> parameters) {
            this.parameters = parameters;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    /**
     * One simulation record: an int id and type, a date kept as a raw String, long attackerGE and
     * defenderGE values and a winner flag.
     */
    public static class Simulation implements Serializable {
        private static final long serialVersionUID = 4139655434976364819L;

        private long attackerGE;
        /**
         * The date stays as text, so sorting records with String.compareTo orders them by
         * characters rather than by time, unless the text has a fixed-width sortable layout.
         */
        private String date;
        private long defenderGE;
        private int id;
        /**
         * A single flag records the outcome from the attacker's side. Since false is also the
         * default, a record whose flag was never set reads as an attacker loss.
         */
        private boolean isAttackerWinner;
        private int type;

        public long getAttackerGE() {
            return attackerGE;
        }

        public long getDefenderGE() {
            return defenderGE;
        }

        public boolean isAttackerWinner() {
            return isAttackerWinner;
        }

        public void setAttackerGE(long attackerGE) {
            this.attackerGE = attackerGE;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setDefenderGE(long defenderGE) {
            this.defenderGE = defenderGE;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        /**
         * The accessor pair isAttackerWinner/setAttackerWinner forms a bean property named
         * attackerWinner.
         */
        public void setAttackerWinner(boolean isAttackerWinner) {
            this.isAttackerWinner = isAttackerWinner;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getDate() {
            return date;
        }
    }

    /**
     * Id-name pair. Without an equals or hashCode override, two Terrain objects with the same id
     * are still unequal, so look entries up by getId, not by object equality or a HashSet.
     */
    public static class Terrain implements Serializable {
        private static final long serialVersionUID = -5882166027539472972L;

        private int id;
        private String name;

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Same id-name shape as Terrain, but a distinct type, so formations and terrains cannot be
     * mixed in one typed array. It has the same identity-based equality.
     */
    public static class Formation implements Serializable {
        private static final long serialVersionUID = -7526310401470698857L;

        private int id;
        private String name;

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Wraps one string-to-integer map so that Requirements can carry arrays of such maps. An
     * element whose map was never set returns null from getLevelRequirements.
     */
    public static class RequirementsByFortess implements Serializable {
        private static final long serialVersionUID = 3066639146078041134L;

        private HashMap<String, Integer> levelRequirements;

        public HashMap<String, Integer> getLevelRequirements() {
            return levelRequirements;
        }

        public void setLevelRequirements(HashMap<String, Integer> levelRequirements) {
            this.levelRequirements = levelRequirements;
        }
    }

    /**
     * Pairs flat maps (max, required) with array forms (maxByFortess, requiredByFortess). Each of
     * the four is set independently, and nothing keeps them consistent.
     */
    public static class Requirements implements Serializable {
        private static final long serialVersionUID = -6588877009923678414L;

        private HashMap<String, Integer> max;
        private RequirementsByFortess[] maxByFortess;
        /**
         * HashMap.get returns null for a missing key, and assigning that result to an int unboxes
         * it and throws NullPointerException. Use containsKey or getOrDefault first.
         */
        private HashMap<String, Integer> required;
        private RequirementsByFortess[] requiredByFortess;

        public HashMap<String, Integer> getMax() {
            return max;
        }

        public RequirementsByFortess[] getMaxByFortess() {
            return maxByFortess;
        }

        public HashMap<String, Integer> getRequired() {
            return required;
        }

        public RequirementsByFortess[] getRequiredByFortess() {
            return requiredByFortess;
        }

        public void setMax(HashMap<String, Integer> max) {
            this.max = max;
        }

        public void setMaxByFortess(RequirementsByFortess[] maxByFortess) {
            this.maxByFortess = maxByFortess;
        }

        public void setRequired(HashMap<String, Integer> required) {
            this.required = required;
        }

        public void setRequiredByFortess(RequirementsByFortess[] requiredByFortess) {
            this.requiredByFortess = requiredByFortess;
        }
    }

    /**
     * Skill definition keyed by a String id, unlike the int id in GeneralInfo. The inPercentage
     * flag is stored beside the levels map, but nothing here applies it to the level values.
     */
    public static class GeneralSkill implements Serializable {
        private static final long serialVersionUID = -6119365685218503852L;

        private String description;
        private String id;
        private boolean inPercentage;
        private HashMap<String, Integer> levels;
        private String name;
        /**
         * A second string-to-integer map, separate from levels. Setting one leaves the other
         * unchanged, and either can be null.
         */
        private HashMap<String, Integer> talentInfo;

        public String getDescription() {
            return description;
        }

        public String getId() {
            return id;
        }

        public HashMap<String, Integer> getLevels() {
            return levels;
        }

        public HashMap<String, Integer> getTalentInfo() {
            return talentInfo;
        }

        public boolean isInPercentage() {
            return inPercentage;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setInPercentage(boolean inPercentage) {
            this.inPercentage = inPercentage;
        }

        public void setLevels(HashMap<String, Integer> levels) {
            this.levels = levels;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTalentInfo(HashMap<String, Integer> talentInfo) {
            this.talentInfo = talentInfo;
        }
    }

    /**
     * One id-value pair in the UnitsFullInfo.requirements array. Nothing deduplicates that array,
     * so the same id can appear more than once.
     */
    public static class UnitRequirement implements Serializable {
        private static final long serialVersionUID = -1397593935497916431L;

        private String id;
        private int value;

        public String getId() {
            return id;
        }

        public int getValue() {
            return value;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * Full stats for one unit type, with mixed numeric types. Attack, hitPoints, carryingCapacity
     * and goldEquivalent are int, while pillageStrength, speed and upkeep are double. For example,
     * multiplying a goldEquivalent of 50,000 by a count of 50,000 gives 2,500,000,000, which
     * overflows int arithmetic unless one operand is widened to long first.
     */
    public static class UnitsFullInfo implements Serializable {
        private static final long serialVersionUID = -4585935288537213188L;

        private int attack;
        private int carryingCapacity;
        private String description;
        private int goldEquivalent;
        private int hitPoints;
        private String name;
        private double pillageStrength;
        private UnitRequirement[] requirements;
        private double speed;
        /**
         * A String type, as in UnitsInfo. Any matching between the two classes needs equals, since
         * == compares references.
         */
        private String type;
        private double upkeep;

        public int getAttack() {
            return attack;
        }

        public int getCarryingCapacity() {
            return carryingCapacity;
        }

        public int getGoldEquivalent() {
            return goldEquivalent;
        }

        public int getHitPoints() {
            return hitPoints;
        }

        public double getPillageStrength() {
            return pillageStrength;
        }

        /**
         * Returns the stored array, which is null if setRequirements was never called.
         */
        public UnitRequirement[] getRequirements() {
            return requirements;
        }

        public double getSpeed() {
            return speed;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public double getUpkeep() {
            return upkeep;
        }

        public void setAttack(int attack) {
            this.attack = attack;
        }

        public void setCarryingCapacity(int carryingCapacity) {
            this.carryingCapacity = carryingCapacity;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setGoldEquivalent(int goldEquivalent) {
            this.goldEquivalent = goldEquivalent;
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

        public void setRequirements(UnitRequirement[] requirements) {
            this.requirements = requirements;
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
    }

    /**
     * Lookup data: attacker and defender string maps, arrays of formations, general skills,
     * terrains and unit stats, and one Requirements object. Arrays keep the order given and
     * nothing indexes them, so finding a terrain by id means scanning the terrains array.
     */
    public static class DefaultParameters implements Serializable {
        private static final long serialVersionUID = -5871384959347013138L;

        /**
         * These maps are String-to-String, unlike the Integer values in SideInfo.parameters, so
         * numeric use needs parsing. For example, Integer.parseInt("12") gives 12, while
         * non-numeric text throws NumberFormatException.
         */
        private HashMap<String, String> attacker;
        private HashMap<String, String> defender;
        private Formation[] formations;
        private GeneralSkill[] generalSkills;
        private Requirements requirements;
        private Terrain[] terrains;
        private UnitsFullInfo[] unitsInfo;

        public HashMap<String, String> getAttacker() {
            return attacker;
        }

        public HashMap<String, String> getDefender() {
            return defender;
        }

        public Formation[] getFormations() {
            return formations;
        }

        public GeneralSkill[] getGeneralSkills() {
            return generalSkills;
        }

        public Requirements getRequirements() {
            return requirements;
        }

        public Terrain[] getTerrains() {
            return terrains;
        }

        public UnitsFullInfo[] getUnitsInfo() {
            return unitsInfo;
        }

        public void setAttacker(HashMap<String, String> attacker) {
            this.attacker = attacker;
        }

        public void setDefender(HashMap<String, String> defender) {
            this.defender = defender;
        }

        public void setFormations(Formation[] formations) {
            this.formations = formations;
        }

        public void setGeneralSkills(GeneralSkill[] generalSkills) {
            this.generalSkills = generalSkills;
        }

        public void setRequirements(Requirements requirements) {
            this.requirements = requirements;
        }

        public void setTerrains(Terrain[] terrains) {
            this.terrains = terrains;
        }

        /**
         * Stores the array reference, so later writes to the caller's array show up through
         * getUnitsInfo.
         */
        public void setUnitsInfo(UnitsFullInfo[] unitsInfo) {
            this.unitsInfo = unitsInfo;
        }
    }

}
