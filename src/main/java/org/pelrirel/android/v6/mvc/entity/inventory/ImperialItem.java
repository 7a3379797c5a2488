/*
 * Describes one inventory item: id, name, description, image, group, type, counts, diamond cost
 * and several flags, filled through setters. setTimeLeft takes seconds and also records an
 * absolute end time on the elapsed-realtime clock, so a countdown can be worked out later without
 * new input. The item is Parcelable by writing itself as one Serializable value, so a Parcel round
 * trip carries every field, including that end time. Equality and hashing depend only on itemId.
 */
package org.pelrirel.android.v6.mvc.entity.inventory;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.view.commandcenter.spy.report.IBonusEspionage;

public class ImperialItem implements Serializable, Parcelable, IBonusEspionage {

    private static final long serialVersionUID = 5774669241970533664L;

    private boolean isExpirable;
    private String group;
    private int type;
    private boolean alreadyEquipped;
    private boolean canUseFromInventory;

    private int itemQuantity;
    private long timeLeft;
    /**
     * Milliseconds on the SystemClock.elapsedRealtime clock, which counts from boot and includes
     * deep sleep; only setTimeLeft assigns it, so it reads 0 until then.
     */
    private long timerEndTime;
    private String quantityVisual;
    private String name;
    private String description;
    private int itemId;
    private boolean isMarketable;
    private int diamondsCost;
    private String image;
    private int itemCount;
    private boolean isTravellingMerchantItem;
    /**
     * Starts at -1 rather than 0 and stays -1 until setAvailableCount runs, which keeps an unset
     * value apart from an explicit count of 0.
     */
    private int availableCount = -1;
    private boolean isTravellingMerchantMarketable;

    public String getGroup() {
        return group;
    }

    public boolean isExpirable() {
        return isExpirable;
    }

    public int getType() {
        return type;
    }

    public boolean isCanUseFromInventory() {
        return canUseFromInventory;
    }

    public boolean isAlreadyEquipped() {
        return alreadyEquipped;
    }

    public int getItemQuantity() {
        return itemQuantity;
    }

    public long getTimeLeft() {
        return timeLeft;
    }

    public String getQuantityVisual() {
        return quantityVisual;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getItemId() {
        return itemId;
    }

    public boolean isMarketable() {
        return isMarketable;
    }

    public int getDiamondsCost() {
        return diamondsCost;
    }

    public String getImage() {
        return image;
    }

    public int getItemCount() {
        return itemCount;
    }

    public int getAvailableCount() {
        return availableCount;
    }

    public boolean isTravellingMerchantMarketable() {
        return isTravellingMerchantMarketable;
    }

    public void setExpirable(boolean expirable) {
        isExpirable = expirable;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAlreadyEquipped(boolean alreadyEquipped) {
        this.alreadyEquipped = alreadyEquipped;
    }

    public void setItemQuantity(int itemQuantity) {
        this.itemQuantity = itemQuantity;
    }

    public void setTimeLeft(long timeLeft) {
        this.timeLeft = timeLeft;
        // Converts seconds to milliseconds and adds the current elapsed realtime; for example,
        // timeLeft 90 set at elapsedRealtime 1,000,000 gives 1,090,000. getTimeLeft keeps
        // returning 90 afterwards, and the time remaining at a later moment is this end time minus
        // elapsedRealtime at that moment.
        timerEndTime = timeLeft * 1000 + SystemClock.elapsedRealtime();
    }

    public void setQuantityVisual(String quantityVisual) {
        this.quantityVisual = quantityVisual;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setItemId(int id) {
        this.itemId = id;
    }

    public void setDiamondsCost(int diamondsCost) {
        this.diamondsCost = diamondsCost;
    }

    public void setMarketable(boolean marketable) {
        isMarketable = marketable;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so the flags bitmask is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole object goes in as one Serializable, so Java serialization carries every
        // non-transient field; the flags argument is not consulted.
        dest.writeSerializable(this);
    }

    public static final Creator<ImperialItem> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            // Reads back the value written by writeToParcel; the cast throws ClassCastException if
            // the parcel holds a different type at that position.
            return (ImperialItem) source.readSerializable();
        }

        @Override
        public Object[] newArray(int size) {
            return new ImperialItem[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        // Two items with the same itemId are equal even when quantity, timer or other fields
        // differ. hashCode returns itemId to stay consistent with this, so a hash set keeps one
        // entry per itemId.
        return obj != null && obj instanceof ImperialItem && itemId == ((ImperialItem) obj).itemId;
    }

    @Override
    public int hashCode() {
        return itemId;
    }

    public boolean isTravellingMerchantItem() {
        return isTravellingMerchantItem;
    }

    public void setTravellingMerchantItem(boolean travellingMerchantItem) {
        isTravellingMerchantItem = travellingMerchantItem;
    }

    public void setAvailableCount(int availableCount) {
        this.availableCount = availableCount;
    }

    public void setTravellingMerchantMarketable(boolean travellingMerchantMarketable) {
        isTravellingMerchantMarketable = travellingMerchantMarketable;
    }

    public void setCanUseFromInventory(boolean canUseFromInventory) {
        this.canUseFromInventory = canUseFromInventory;
    }

    public long getTimerEndTime() {
        return timerEndTime;
    }
}
