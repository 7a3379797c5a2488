/*
 * Carries one special offer as the server sends it: diamond counts, price text, info text, the
 * purchase intention, and a nested Resources record of goods and units the offer adds. The class
 * is a plain holder with no checks, so each field is whatever its setter last stored. It also
 * takes a RealPrice from PremiumMainAsyncService through the IRealPriceProvider interface and
 * keeps it beside the price String. One offer can therefore hold both the server's price text and
 * a separately supplied price object.
 */
package org.pelrirel.android.v6.mvc.entity.premium;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * A premium special offer: diamonds, price, resources and the intention to send on purchase.
 */
public class PremiumSpecialOfferEntity extends BaseEntity implements IRealPriceProvider {
    private int diamonds;
    private int diamondsRegular;
    /**
     * Price text from the server, kept apart from realPrice; setting one does not change the
     * other.
     */
    private String price;
    private String actionUrl;
    private String infoPrefix;
    private String infoSuffix;
    private int timeLeft;
    private String id;
    private String intention;
    private String intentionId;
    /**
     * Stored as an int code, with no check against a known set of values.
     */
    private int paymentProvider;
    /**
     * Null until setResources is called, so getResources can return null when an offer brings no
     * resources.
     */
    private Resources resources;
    /**
     * Null until setRealPrice runs.
     */
    private PremiumMainAsyncService.RealPrice realPrice;

    public PremiumMainAsyncService.RealPrice getRealPrice() {
        return realPrice;
    }

    /**
     * Required by IRealPriceProvider; it lets code that knows only that interface store a price on
     * this offer.
     */
    @Override
    public void setRealPrice(PremiumMainAsyncService.RealPrice realPrice) {
        this.realPrice = realPrice;
    }

    public int getDiamonds() {
        return diamonds;
    }

    public void setDiamonds(int diamonds) {
        this.diamonds = diamonds;
    }

    public int getDiamondsRegular() {
        return diamondsRegular;
    }

    public void setDiamondsRegular(int diamondsRegular) {
        this.diamondsRegular = diamondsRegular;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public String getInfoPrefix() {
        return infoPrefix;
    }

    public void setInfoPrefix(String infoPrefix) {
        this.infoPrefix = infoPrefix;
    }

    public String getInfoSuffix() {
        return infoSuffix;
    }

    public void setInfoSuffix(String infoSuffix) {
        this.infoSuffix = infoSuffix;
    }

    public int getTimeLeft() {
        return timeLeft;
    }

    public void setTimeLeft(int timeLeft) {
        this.timeLeft = timeLeft;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIntention() {
        return intention;
    }

    public void setIntention(String intention) {
        this.intention = intention;
    }

    public String getIntentionId() {
        return intentionId;
    }

    public void setIntentionId(String intentionId) {
        this.intentionId = intentionId;
    }

    public int getPaymentProvider() {
        return paymentProvider;
    }

    public void setPaymentProvider(int paymentProvider) {
        this.paymentProvider = paymentProvider;
    }

    public Resources getResources() {
        return resources;
    }

    public void setResources(Resources resources) {
        this.resources = resources;
    }

    /**
     * Resources and units the offer adds.
     */
    public static class Resources implements Serializable {
        /**
         * All amounts start at 0 and have no range checks, so an unset resource reads as 0 rather
         * than as missing.
         */
        private int wood;
        private int iron;
        private int stone;
        private int gold;
        private int archers;
        private int spies;
        private int carts;
        private int premiumDays;

        public int getWood() {
            return wood;
        }

        public void setWood(int wood) {
            this.wood = wood;
        }

        public int getIron() {
            return iron;
        }

        public void setIron(int iron) {
            this.iron = iron;
        }

        public int getStone() {
            return stone;
        }

        public void setStone(int stone) {
            this.stone = stone;
        }

        public int getGold() {
            return gold;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        /**
         * Reads the archers field although the setter is setArchers, so the getter and setter
         * names differ. The same pattern holds for spies and carts below.
         */
        public int getLightArchers() {
            return archers;
        }

        public void setArchers(int archers) {
            this.archers = archers;
        }

        public int getLightSpies() {
            return spies;
        }

        public void setSpies(int spies) {
            this.spies = spies;
        }

        public int getLightCarts() {
            return carts;
        }

        public void setCarts(int carts) {
            this.carts = carts;
        }

        public int getPremiumDays() {
            return premiumDays;
        }

        public void setPremiumDays(int premiumDays) {
            this.premiumDays = premiumDays;
        }
    }
}
