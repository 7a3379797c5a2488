/*
 * Describes one special purchase offer as a mutable bean with a no-argument form: bonus percent,
 * diamonds, expiration time, title, promo title, description, package ids, an intention pair, an
 * item list and a real price. Callers fill it through setters and read it back through getters,
 * with no checks or derived values in between. Fields marked @Nullable may legitimately stay null;
 * every int stays 0 until its setter runs, so an unset value reads the same as a real zero.
 */
package org.pelrirel.android.v6.mvc.entity.specialOffers;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class SpecialOfferEntity extends BaseEntity {

    /**
     * A fixed serialization version, so Java serialization doesn't derive one from the class
     * shape; changing it breaks reading objects saved under the old value.
     */
    private static final long serialVersionUID = 324623298612336201L;
    private int bonusPercent;
    /**
     * May be null, as marked; callers must check before use.
     */
    @Nullable
    private String description;
    private int diamonds;
    /**
     * Stored as a plain int with no unit or range check here; 0 until set.
     */
    private int expirationTime;
    @Nullable
    private String image;
    private String intention;
    private String intentionId;
    /**
     * The list is kept by reference, so later changes to the caller's list show through getItems.
     */
    private ArrayList<ImperialItem> items;
    /**
     * Nullable and separate from packageId; nothing here keeps the two ids in step.
     */
    @Nullable
    private String originalPackageId;
    private String packageId;
    private String promoTitle;
    /**
     * Assigned only through setRealPrice and null until then.
     */
    private PremiumMainAsyncService.RealPrice realPrice;
    private String title;

    public void setImage(@Nullable String image) {
        this.image = image;
    }

    public void setIntention(String intention) {
        this.intention = intention;
    }

    public void setIntentionId(String intentionId) {
        this.intentionId = intentionId;
    }

    public void setItems(ArrayList<ImperialItem> items) {
        this.items = items;
    }

    public void setOriginalPackageId(@Nullable String originalPackageId) {
        this.originalPackageId = originalPackageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setPromoTitle(String promoTitle) {
        this.promoTitle = promoTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getBonusPercent() {
        return this.bonusPercent;
    }

    public int getDiamonds() {
        return this.diamonds;
    }

    public int getExpirationTime() {
        return this.expirationTime;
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

    public ArrayList<ImperialItem> getItems() {
        return this.items;
    }

    @Nullable
    public String getOriginalPackageId() {
        return this.originalPackageId;
    }

    public String getPackageId() {
        return this.packageId;
    }

    public String getPromoTitle() {
        return this.promoTitle;
    }

    public PremiumMainAsyncService.RealPrice getRealPrice() {
        return this.realPrice;
    }

    public void setRealPrice(PremiumMainAsyncService.RealPrice realPrice) {
        this.realPrice = realPrice;
    }

    public void setBonusPercent(int bonusPercent) {
        this.bonusPercent = bonusPercent;
    }

    public void setDescription(@Nullable String description) {
        this.description = description;
    }

    public void setDiamonds(int diamonds) {
        this.diamonds = diamonds;
    }

    public void setExpirationTime(int expirationTime) {
        this.expirationTime = expirationTime;
    }
}
