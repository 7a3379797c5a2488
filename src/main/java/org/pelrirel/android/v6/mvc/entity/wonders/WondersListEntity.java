/*
 * Lists the wonders to choose from, plus an int that records the selected wonder. Each WondersItem
 * carries ally, own and activation flags, levels, a description, an id, an int array of map
 * coordinates, a name, an owner name and a Resource with an amount and a type. Unlike
 * WonderEntity, nearly every field has a getter, so callers can read the list directly. The one
 * exception is ownerName, which can only be set. Arrays are stored and returned by reference, with
 * no copying and no checks.
 */
package org.pelrirel.android.v6.mvc.entity.wonders;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class WondersListEntity extends BaseEntity {

    private static final long serialVersionUID = -2520117792596262529L;

    public static class Resource implements Serializable {

        private static final long serialVersionUID = -3972137187732954591L;

        /**
         * A long, so amounts above the int range are kept intact. For example, 3,000,000,000
         * survives here but would overflow an int.
         */
        private long amount;
        private int type;

        public long getAmount() {
            return amount;
        }

        public void setAmount(long amount) {
            this.amount = amount;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    public static class WondersItem implements Serializable {

        private static final long serialVersionUID = 8038223675602724667L;
        private boolean isAlly;
        private boolean canActivateWonder;
        private int currentMaxLevel;
        private String description;
        private int id;
        /**
         * No length is enforced. Code that reads it must check the length before indexing, because
         * reading index 1 of a one-element array throws ArrayIndexOutOfBoundsException.
         */
        private int[] mapCoordinates;
        private String name;
        private boolean isOwn;
        private int ownLevel;
        private String ownerName;
        private Resource resource;
        private boolean isSufficientResource;

        public boolean isAlly() {
            return isAlly;
        }

        /**
         * The getter uses the field's own name, with no get or is prefix.
         */
        public boolean canActivateWonder() {
            return canActivateWonder;
        }

        public int getCurrentMaxLevel() {
            return currentMaxLevel;
        }

        public String getDescription() {
            return description;
        }

        public int getId() {
            return id;
        }

        /**
         * Returns the internal array itself, so writing into it changes this item.
         */
        public int[] getMapCoordinates() {
            return mapCoordinates;
        }

        public String getName() {
            return name;
        }

        public boolean isOwn() {
            return isOwn;
        }

        public int getOwnLevel() {
            return ownLevel;
        }

        public Resource getResource() {
            return resource;
        }

        public boolean isSufficientResource() {
            return isSufficientResource;
        }

        public void setAlly(boolean isAlly) {
            this.isAlly = isAlly;
        }

        public void setCanActivateWonder(boolean canActivateWonder) {
            this.canActivateWonder = canActivateWonder;
        }

        public void setCurrentMaxLevel(int currentMaxLevel) {
            this.currentMaxLevel = currentMaxLevel;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMapCoordinates(int[] mapCoordinates) {
            this.mapCoordinates = mapCoordinates;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOwn(boolean isOwn) {
            this.isOwn = isOwn;
        }

        public void setOwnLevel(int ownLevel) {
            this.ownLevel = ownLevel;
        }

        public void setOwnerName(String ownerName) {
            this.ownerName = ownerName;
        }

        public void setResource(Resource resource) {
            this.resource = resource;
        }

        public void setSufficientResource(boolean isSufficientResource) {
            this.isSufficientResource = isSufficientResource;
        }
    }

    /**
     * A plain int. Nothing in this class ties it to a position in wonders or to a WondersItem id,
     * so callers must agree on what it means.
     */
    private int selectedWonder;
    private WondersItem[] wonders;

    public int getSelectedWonder() {
        return selectedWonder;
    }

    /**
     * Returns null until setWonders has been called, so check it before iterating.
     */
    public WondersItem[] getWonders() {
        return wonders;
    }

    public void setSelectedWonder(int selectedWonder) {
        this.selectedWonder = selectedWonder;
    }

    public void setWonders(WondersItem[] wonders) {
        this.wonders = wonders;
    }

}
