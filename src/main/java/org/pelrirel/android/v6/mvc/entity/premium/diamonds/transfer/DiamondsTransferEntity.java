/*
 * Holds the data for moving diamonds between the player's realms. It keeps the diamonds available,
 * the current realm id, a transfer text, and a top-level list of ImperialItem objects. It also
 * keeps one PlayerRealmsItem for each realm, and each of those carries its own diamond count, item
 * list and hidden item types. Lists and arrays are handed out as the same references that were
 * stored, not copies.
 */
package org.pelrirel.android.v6.mvc.entity.premium.diamonds.transfer;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class DiamondsTransferEntity extends BaseEntity {

	private static final long serialVersionUID = 6477759431484485197L;
	private int availableDiamonds;
	private int currentRealmId;
	/**
	 * One entry per realm the player has. The array is null until set.
	 */
	private PlayerRealmsItem[] playerRealms;
	private String transferInfo;
	/**
	 * A separate list from the one each PlayerRealmsItem holds. The getter returns this same
	 * ArrayList, so if a caller adds or removes items, this entity changes too.
	 */
	private ArrayList<ImperialItem> ioItems;

    public int getAvailableDiamonds() {
        return availableDiamonds;
    }

    public ArrayList<ImperialItem> getIoItems() {
        return ioItems;
    }

    public PlayerRealmsItem[] getPlayerRealms() {
        return playerRealms;
    }

    public void setAvailableDiamonds(int availableDiamonds) {
        this.availableDiamonds = availableDiamonds;
    }

    public void setCurrentRealmId(int currentRealmId) {
        this.currentRealmId = currentRealmId;
    }

    public void setIoItems(ArrayList<ImperialItem> ioItems) {
        this.ioItems = ioItems;
    }

    public void setPlayerRealms(PlayerRealmsItem[] playerRealms) {
        this.playerRealms = playerRealms;
    }

    public void setTransferInfo(String transferInfo) {
        this.transferInfo = transferInfo;
    }

    public static class PlayerRealmsItem implements Serializable {
		private int diamonds;
		private int[] hiddenItemTypes;
		private int id;
		private ArrayList<ImperialItem> ioItems;
		private String name;

        public int getDiamonds() {
            return diamonds;
        }

        /**
         * Callers must handle a null result before looping over the array.
         */
        @Nullable
        public int[] getHiddenItemTypes() {
            return hiddenItemTypes;
        }

        public ArrayList<ImperialItem> getIoItems() {
            return ioItems;
        }

        public void setDiamonds(int diamonds) {
            this.diamonds = diamonds;
        }

        public void setHiddenItemTypes(int[] hiddenItemTypes) {
            this.hiddenItemTypes = hiddenItemTypes;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIoItems(ArrayList<ImperialItem> ioItems) {
            this.ioItems = ioItems;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
