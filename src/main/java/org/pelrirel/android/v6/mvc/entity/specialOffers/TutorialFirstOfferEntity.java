/*
 * Describes a first tutorial offer as a mutable bean: diamonds, gold, iron, stone and wood
 * amounts, an expiration time, a title, a description, a package id, an intention pair, an item
 * list and a real price. Everything is filled through setters and read back through getters, with
 * no validation or computation in between. Each int amount stays 0 until set, so a missing
 * resource and a zero resource look the same, and only the @Nullable strings are expected to be
 * null.
 */
package org.pelrirel.android.v6.mvc.entity.specialOffers;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class TutorialFirstOfferEntity extends BaseEntity {

    /**
     * A fixed serialization version; changing it makes previously serialized instances unreadable
     * under Java serialization.
     */
    private static final long serialVersionUID = 175405012530704304L;
    @Nullable
    private String description;
    private int diamonds;
    private int expirationTime;
    /**
     * The four resource amounts (gold, iron, stone, wood) are independent ints with no range or
     * sign checks.
     */
    private int gold;
    @Nullable
    private String image;
    private String intention;
    private String intentionId;
    private int iron;
    /**
     * Stored by reference, so the caller's list and this entity share one ArrayList.
     */
    private ArrayList<ImperialItem> items;
    private String packageId;
    /**
     * Null until setRealPrice is called.
     */
    private PremiumMainAsyncService.RealPrice realPrice;
    private int stone;
    private String title;
    private int wood;

    public void setExpirationTime(int expirationTime) {
        this.expirationTime = expirationTime;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setImage(@Nullable String image) {
        this.image = image;
    }

    public void setIntention(String intention) {
        this.intention = intention;
    }

    public void setIntentionId(String intentionId) {
        this.intentionId = intentionId;
    }

    public void setIron(int iron) {
        this.iron = iron;
    }

    public void setItems(ArrayList<ImperialItem> items) {
        this.items = items;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setStone(int stone) {
        this.stone = stone;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWood(int wood) {
        this.wood = wood;
    }

    public int getGold() {
        return this.gold;
    }

    public int getDiamonds() {
        return this.diamonds;
    }

    public int getExpirationTime() {
        return this.expirationTime;
    }

    /**
     * Nullable, as marked: an offer may carry no image.
     */
    @Nullable
    public String getImage() {
        return this.image;
    }

    public String getIntention() {
        return this.intention;
    }

    public String getIntentionId() {
        return this.intentionId;
    }

    @Nullable
    public String getDescription() {
        return this.description;
    }

    public int getIron() {
        return this.iron;
    }

    public ArrayList<ImperialItem> getItems() {
        return this.items;
    }

    public String getPackageId() {
        return this.packageId;
    }

    public PremiumMainAsyncService.RealPrice getRealPrice() {
        return this.realPrice;
    }

    public int getStone() {
        return this.stone;
    }

    public void setRealPrice(PremiumMainAsyncService.RealPrice realPrice) {
        this.realPrice = realPrice;
    }

    public String getTitle() {
        return this.title;
    }

    public int getWood() {
        return this.wood;
    }

    public void setDescription(@Nullable String description) {
        this.description = description;
    }

    public void setDiamonds(int diamonds) {
        this.diamonds = diamonds;
    }
}
