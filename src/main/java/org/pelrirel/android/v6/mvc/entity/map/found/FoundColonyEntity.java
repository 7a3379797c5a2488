/*
 * Plain data holder for a colony foundation: distances, travel and foundation times, free and
 * required population, resource costs, terrain bonuses, a special resource, and string ids for the
 * modifier and terrain type. Each member only stores or returns a field, so nothing is validated
 * or derived and every value stays as it was last set. Int fields start at 0, the boolean at false
 * and object fields at null. The nested types adapt this data to shared interfaces:
 * RequiredResources answers the StatsCounts getters and TerrainBonusesItem answers the
 * SelectableOption getters.
 */
package org.pelrirel.android.v6.mvc.entity.map.found;

import java.io.Serializable;

import app.model.stats.StatsCounts;
import app.ui.adapter.SelectableOption;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * Each setter overwrites its field outright, so a caller can fill the entity in any order and can
 * call a setter again to replace a value.
 */
public class FoundColonyEntity extends BaseEntity {
    private static final long serialVersionUID = -8057859595612552262L;

    private int distance;
    private int fromDistance;
    private int freePopulation;
    private int travelTime;
    private int foundationTime;
    private int requiredFreePopulation;
    /**
     * Read back through hasSpecialResourceBonus() rather than an is-prefixed getter, and false
     * until setHasSpecialResourceBonus(true) is called.
     */
    private boolean hasSpecialResourceBonus;
    private RequiredResources requiredResources;
    /**
     * The setter and getter pass this array by reference without copying, so later edits to the
     * caller's array or its elements show through the entity; the getter returns null if the array
     * was never set.
     */
    private TerrainBonusesItem[] terrainBonuses;
    private SpecialResource specialResource;
    private String modifierId;
    private String terrainType;

    public void setHasSpecialResourceBonus(boolean hasSpecialResourceBonus) {
        this.hasSpecialResourceBonus = hasSpecialResourceBonus;
    }

    public void setModifierId(String modifierId) {
        this.modifierId = modifierId;
    }

    public void setRequiredFreePopulation(int requiredFreePopulation) {
        this.requiredFreePopulation = requiredFreePopulation;
    }

    public void setRequiredResources(RequiredResources requiredResources) {
        this.requiredResources = requiredResources;
    }

    public void setSpecialResource(SpecialResource specialResource) {
        this.specialResource = specialResource;
    }

    public void setTerrainBonuses(TerrainBonusesItem[] terrainBonuses) {
        this.terrainBonuses = terrainBonuses;
    }

    public void setTerrainType(String terrainType) {
        this.terrainType = terrainType;
    }

    public void setTravelTime(int travelTime) {
        this.travelTime = travelTime;
    }

    public int getFoundationTime() {
        return foundationTime;
    }

    public int getFreePopulation() {
        return freePopulation;
    }

    public int getFromDistance() {
        return fromDistance;
    }

    public boolean hasSpecialResourceBonus() {
        return hasSpecialResourceBonus;
    }

    public int getRequiredFreePopulation() {
        return requiredFreePopulation;
    }

    public int getDistance() {
        return distance;
    }

    public RequiredResources getRequiredResources() {
        return requiredResources;
    }

    public SpecialResource getSpecialResource() {
        return specialResource;
    }

    public TerrainBonusesItem[] getTerrainBonuses() {
        return terrainBonuses;
    }

    public String getTerrainType() {
        return terrainType;
    }

    public int getTravelTime() {
        return travelTime;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setFoundationTime(int foundationTime) {
        this.foundationTime = foundationTime;
    }

    public void setFreePopulation(int freePopulation) {
        this.freePopulation = freePopulation;
    }

    public void setFromDistance(int fromDistance) {
        this.fromDistance = fromDistance;
    }

    /**
     * Holds the four resource costs but exposes them only through the StatsCounts getters: wood
     * through getAttack, gold through getDefense, stone through getHealth and iron through
     * getSpeed. For example, setWood(40) makes getAttack() return 40. There are no getters named
     * for gold, iron, stone or wood here, so a reader must go through that mapping.
     */
    public static class RequiredResources implements Serializable, StatsCounts {
        private static final long serialVersionUID = 3991281455126803954L;

        private int gold;
        private int iron;
        private int stone;
        private int wood;

        @Override
        public int getAttack() {
            return wood;
        }

        @Override
        public int getDefense() {
            return gold;
        }

        @Override
        public int getHealth() {
            return stone;
        }

        @Override
        public int getSpeed() {
            return iron;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public void setIron(int iron) {
            this.iron = iron;
        }

        public void setStone(int stone) {
            this.stone = stone;
        }

        public void setWood(int wood) {
            this.wood = wood;
        }
    }

    /**
     * One terrain bonus as a text and value pair. isSelectable returns the contributing flag,
     * which defaults to false, so a bonus counts as selectable only after setContributing(true).
     */
    public static class TerrainBonusesItem implements Serializable, SelectableOption {
        private static final long serialVersionUID = 1290911854896917242L;

        private boolean isContributing;
        private String text;
        private String value;

        @Override
        public boolean isSelectable() {
            return isContributing;
        }

        public void setContributing(boolean isContributing) {
            this.isContributing = isContributing;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public String getText() {
            return text;
        }

        @Override
        public String getValue() {
            return value;
        }
    }

    /**
     * Identifies the special resource by a numeric id and a name id, along with a display name and
     * description. Each is a plain field that is read and written without checks.
     */
    public static class SpecialResource implements Serializable {
        private String description;
        private int id;
        private String name;
        private int nameId;

        public String getDescription() {
            return description;
        }

        public int getNameId() {
            return nameId;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNameId(int nameId) {
            this.nameId = nameId;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
