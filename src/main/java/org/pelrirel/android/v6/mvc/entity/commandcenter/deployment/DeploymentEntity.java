package org.pelrirel.android.v6.mvc.entity.commandcenter.deployment;

import java.io.Serializable;

import app.commandcenter.deployment.DeploymentUnit;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

/**
 * No setter checks one value against another, so counts, limits and ids stay exactly as set.
 */
public class DeploymentEntity extends BaseEntity {

    private static final long serialVersionUID = -2389115878642925477L;

    /**
     * No serialVersionUID is declared here or in PlaceholderIoItem, so Java derives one from the
     * class structure; adding or renaming a member changes it and breaks reading older serialized
     * copies.
     */
    public static class EquippedIoItem implements Serializable {

        /**
         * quantity and type are paired per item; nothing here checks that quantity is positive or
         * that type is known.
         */
        private int quantity;

        private int type;

        /**
         * @return the quantity
         */
        public int getQuantity() {
            return quantity;
        }

        /**
         * @param quantity
         *            the quantity to set
         */
        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        /**
         * @param type
         *            the type to set
         */
        public void setType(int type) {
            this.type = type;
        }

        /**
         * @return the type
         */
        public int getType() {
            return type;
        }
    }

    public static class FormationsItem implements Serializable {

        private static final long serialVersionUID = 6330949049346807324L;

        private int id;

        private String name;

        /**
         * @param id
         *            the id to set
         */
        public void setId(int id) {
            this.id = id;
        }

        /**
         * @param name
         *            the name to set
         */
        public void setName(String name) {
            this.name = name;
        }

        /**
         * @return the id
         */
        public int getId() {
            return id;
        }

        /**
         * @return the name
         */
        public String getName() {
            return name;
        }
    }

    public static class PlaceholderIoItem implements Serializable {

        /**
         * image is kept as given; this class neither loads nor checks it.
         */
        private String image;

        private int type;

        /**
         * @return the image
         */
        public String getImage() {
            return image;
        }

        /**
         * @param image
         *            the image to set
         */
        public void setImage(String image) {
            this.image = image;
        }

        /**
         * @param type
         *            the type to set
         */
        public void setType(int type) {
            this.type = type;
        }

        /**
         * @return the type
         */
        public int getType() {
            return type;
        }
    }

    public static class UnitsItem implements Serializable, DeploymentUnit {

        private static final long serialVersionUID = 1277105454782919244L;

        private int attack;

        private int carryingCapacity;

        private String description;

        private int fieldCount;

        private int garrisonCount;

        private int hitPoints;

        private String name;

        /**
         * pillageStrength, speed and upkeep are doubles while attack, hitPoints and
         * carryingCapacity are ints; changing a type here also changes the DeploymentUnit getter
         * it backs.
         */
        private double pillageStrength;

        private double speed;

        private String type;

        private double upkeep;

        /**
         * The interface name differs from the field: this reads fieldCount, which setFieldCount
         * writes. Renaming the field needs both methods updated.
         */
        @Override
        public int getOnFieldCount() {
            return fieldCount;
        }

        /**
         * Likewise reads garrisonCount, which setGarrisonCount writes.
         */
        @Override
        public int getGarrisonedCount() {
            return garrisonCount;
        }

        /**
         * @param attack
         *            the attack to set
         */
        public void setAttack(int attack) {
            this.attack = attack;
        }

        /**
         * @param carryingCapacity
         *            the carryingCapacity to set
         */
        public void setCarryingCapacity(int carryingCapacity) {
            this.carryingCapacity = carryingCapacity;
        }

        /**
         * @param description
         *            the description to set
         */
        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * @param fieldCount
         *            the fieldCount to set
         */
        public void setFieldCount(int fieldCount) {
            this.fieldCount = fieldCount;
        }

        /**
         * @param garrisonCount
         *            the garrisonCount to set
         */
        public void setGarrisonCount(int garrisonCount) {
            this.garrisonCount = garrisonCount;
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

        /**
         * @param hitPoints
         *            the hitPoints to set
         */
        public void setHitPoints(int hitPoints) {
            this.hitPoints = hitPoints;
        }

        /**
         * @param name
         *            the name to set
         */
        public void setName(String name) {
            this.name = name;
        }

        /**
         * @param pillageStrength
         *            the pillageStrength to set
         */
        public void setPillageStrength(double pillageStrength) {
            this.pillageStrength = pillageStrength;
        }

        /**
         * @param speed
         *            the speed to set
         */
        public void setSpeed(double speed) {
            this.speed = speed;
        }

        /**
         * @param type
         *            the type to set
         */
        public void setType(String type) {
            this.type = type;
        }

        /**
         * @param upkeep
         *            the upkeep to set
         */
        public void setUpkeep(double upkeep) {
            this.upkeep = upkeep;
        }

        @Override
        public int getAttack() {
            return attack;
        }

        @Override
        public double getSpeed() {
            return speed;
        }

        @Override
        public double getPillageStrength() {
            return pillageStrength;
        }

        @Override
        public double getUpkeep() {
            return upkeep;
        }

        @Override
        public int getCarryingCapacity() {
            return carryingCapacity;
        }

        @Override
        public int getHitPoints() {
            return hitPoints;
        }
    }

    /**
     * availableDiamonds reads 0 when never set.
     */
    private int availableDiamonds;

    private int curtainWallLevel;

    private EquippedIoItem[] equippedItemsTypeAndQuantity;

    private int fieldUnitCount;

    /**
     * formationId is stored apart from formations; nothing here checks that it equals the id of
     * any listed FormationsItem.
     */
    private int formationId;

    private FormationsItem[] formations;

    /**
     * Held as a String, not a number; nothing in this class parses it, so any formatting reaches
     * callers unchanged.
     */
    private String fortressHitPoints;

    /**
     * fortressLevel, moatLevel, curtainWallLevel, towerCount and holdingType are plain ints with
     * no range check; zero is also their value when never set.
     */
    private int fortressLevel;

    private int garriosonLimit;

    /**
     * fieldUnitCount, garrisonUnitCount and totalUnitCount are set separately; the total is not
     * computed as their sum, so all three can disagree.
     */
    private int garrisonUnitCount;

    /**
     * A primitive boolean, so hasRights reads false when never set, the same as an explicit false.
     */
    private boolean hasRights;

    private int holdingType;

    /**
     * This entity only holds the ImperialItem array and makes no change to its items.
     */
    private ImperialItem[] imperialItems;

    private int moatLevel;

    /**
     * Null unless set; nothing here ties it to hasRights, so it may be present while hasRights is
     * true.
     */
    private String noRightsErrorMessage;

    private PlaceholderIoItem[] placeholdersIOItems;

    /**
     * totalUnitCount is not checked against totalUnitLimit, nor garrisonUnitCount against
     * garriosonLimit; a count above its limit is stored as given.
     */
    private int totalUnitCount;

    private int totalUnitLimit;

    private int towerCount;

    /**
     * units and the other arrays are stored and returned by reference, not copied; each is null
     * until its setter runs.
     */
    private UnitsItem[] units;

    /**
     * @return the placeholdersIOItems
     */
    public PlaceholderIoItem[] getPlaceholdersIOItems() {
        return placeholdersIOItems;
    }

    /**
     * @return the totalUnitCount
     */
    public int getTotalUnitCount() {
        return totalUnitCount;
    }

    /**
     * @return the totalUnitLimit
     */
    public int getTotalUnitLimit() {
        return totalUnitLimit;
    }

    /**
     * @return the towerCount
     */
    public int getTowerCount() {
        return towerCount;
    }

    /**
     * @return the units
     */
    public UnitsItem[] getUnits() {
        return units;
    }

    /**
     * @param availableDiamonds
     *            the availableDiamonds to set
     */
    public void setAvailableDiamonds(int availableDiamonds) {
        this.availableDiamonds = availableDiamonds;
    }

    /**
     * @param curtainWallLevel
     *            the curtainWallLevel to set
     */
    public void setCurtainWallLevel(int curtainWallLevel) {
        this.curtainWallLevel = curtainWallLevel;
    }

    /**
     * @param equippedItemsTypeAndQuantity
     *            the equippedItemsTypeAndQuantity to set
     */
    public void setEquippedItemsTypeAndQuantity(EquippedIoItem[] equippedItemsTypeAndQuantity) {
        this.equippedItemsTypeAndQuantity = equippedItemsTypeAndQuantity;
    }

    /**
     * @param fieldUnitCount
     *            the fieldUnitCount to set
     */
    public void setFieldUnitCount(int fieldUnitCount) {
        this.fieldUnitCount = fieldUnitCount;
    }

    /**
     * @param formationId
     *            the formationId to set
     */
    public void setFormationId(int formationId) {
        this.formationId = formationId;
    }

    /**
     * @param formations
     *            the formations to set
     */
    public void setFormations(FormationsItem[] formations) {
        this.formations = formations;
    }

    /**
     * @param fortressHitPoints
     *            the fortressHitPoints to set
     */
    public void setFortressHitPoints(String fortressHitPoints) {
        this.fortressHitPoints = fortressHitPoints;
    }

    /**
     * @param fortressLevel
     *            the fortressLevel to set
     */
    public void setFortressLevel(int fortressLevel) {
        this.fortressLevel = fortressLevel;
    }

    /**
     * @param garriosonLimit
     *            the garriosonLimit to set
     */
    public void setGarriosonLimit(int garriosonLimit) {
        this.garriosonLimit = garriosonLimit;
    }

    /**
     * @param garrisonUnitCount
     *            the garrisonUnitCount to set
     */
    public void setGarrisonUnitCount(int garrisonUnitCount) {
        this.garrisonUnitCount = garrisonUnitCount;
    }

    /**
     * @param hasRights
     *            the hasRights to set
     */
    public void setHasRights(boolean hasRights) {
        this.hasRights = hasRights;
    }

    /**
     * @return the availableDiamonds
     */
    public int getAvailableDiamonds() {
        return availableDiamonds;
    }

    /**
     * @param holdingType
     *            the holdingType to set
     */
    public void setHoldingType(int holdingType) {
        this.holdingType = holdingType;
    }

    /**
     * @param imperialItems
     *            the imperialItems to set
     */
    public void setImperialItems(ImperialItem[] imperialItems) {
        this.imperialItems = imperialItems;
    }

    /**
     * @return the curtainWallLevel
     */
    public int getCurtainWallLevel() {
        return curtainWallLevel;
    }

    /**
     * @param moatLevel
     *            the moatLevel to set
     */
    public void setMoatLevel(int moatLevel) {
        this.moatLevel = moatLevel;
    }

    /**
     * @return the equippedItemsTypeAndQuantity
     */
    public EquippedIoItem[] getEquippedItemsTypeAndQuantity() {
        return equippedItemsTypeAndQuantity;
    }

    /**
     * @param noRightsErrorMessage
     *            the noRightsErrorMessage to set
     */
    public void setNoRightsErrorMessage(String noRightsErrorMessage) {
        this.noRightsErrorMessage = noRightsErrorMessage;
    }

    /**
     * @return the fieldUnitCount
     */
    public int getFieldUnitCount() {
        return fieldUnitCount;
    }

    /**
     * @return the formationId
     */
    public int getFormationId() {
        return formationId;
    }

    /**
     * @param placeholdersIOItems
     *            the placeholdersIOItems to set
     */
    public void setPlaceholdersIOItems(PlaceholderIoItem[] placeholdersIOItems) {
        this.placeholdersIOItems = placeholdersIOItems;
    }

    /**
     * @param totalUnitCount
     *            the totalUnitCount to set
     */
    public void setTotalUnitCount(int totalUnitCount) {
        this.totalUnitCount = totalUnitCount;
    }

    /**
     * @param totalUnitLimit
     *            the totalUnitLimit to set
     */
    public void setTotalUnitLimit(int totalUnitLimit) {
        this.totalUnitLimit = totalUnitLimit;
    }

    /**
     * @return the formations
     */
    public FormationsItem[] getFormations() {
        return formations;
    }

    /**
     * @param towerCount
     *            the towerCount to set
     */
    public void setTowerCount(int towerCount) {
        this.towerCount = towerCount;
    }

    /**
     * @param units
     *            the units to set
     */
    public void setUnits(UnitsItem[] units) {
        this.units = units;
    }

    /**
     * @return the fortressHitPoints
     */
    public String getFortressHitPoints() {
        return fortressHitPoints;
    }

    /**
     * @return the fortressLevel
     */
    public int getFortressLevel() {
        return fortressLevel;
    }

    /**
     * @return the garriosonLimit
     */
    public int getGarriosonLimit() {
        return garriosonLimit;
    }

    /**
     * @return the garrisonUnitCount
     */
    public int getGarrisonUnitCount() {
        return garrisonUnitCount;
    }

    /**
     * @return the hasRights
     */
    public boolean getHasRights() {
        return hasRights;
    }

    /**
     * @return the imperialItems
     */
    public ImperialItem[] getImperialItems() {
        return imperialItems;
    }

    /**
     * @return the moatLevel
     */
    public int getMoatLevel() {
        return moatLevel;
    }

    /**
     * @return the noRightsErrorMessage
     */
    public String getNoRightsErrorMessage() {
        return noRightsErrorMessage;
    }
}
