package org.pelrirel.android.v6.mvc.entity.premium;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService.RealPrice;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * Buy-diamonds screen: payment provider, diamond packages, promotion data, operators and colony bonus.
 */
public class PremiumBuyDiamondsEntity extends BaseEntity {
    private int paymentProvider;
    private PackagesItem[] packages;
    private PremiumHomeEntity.PromotionBonusData promotionBonusData;
    private ActelOperator[] operatorsList;
    private String colonyBonus;

    public int getPaymentProvider() {
        return paymentProvider;
    }

    public void setPaymentProvider(int paymentProvider) {
        this.paymentProvider = paymentProvider;
    }

    public PackagesItem[] getPackages() {
        return packages;
    }

    public void setPackages(PackagesItem[] packages) {
        this.packages = packages;
    }

    public PremiumHomeEntity.PromotionBonusData getPromotionBonusData() {
        return promotionBonusData;
    }

    public void setPromotionBonusData(PremiumHomeEntity.PromotionBonusData promotionBonusData) {
        this.promotionBonusData = promotionBonusData;
    }

    public ActelOperator[] getOperatorsList() {
        return operatorsList;
    }

    public void setOperatorsList(ActelOperator[] operatorsList) {
        this.operatorsList = operatorsList;
    }

    public String getColonyBonus() {
        return colonyBonus;
    }

    public void setColonyBonus(String colonyBonus) {
        this.colonyBonus = colonyBonus;
    }

    /**
     * One diamond package offered for sale.
     */
    public static class PackagesItem implements Serializable {
        private int bonusPercent;
        private int colonyBonus;
        private String id;
        private String scratchedId;
        private int diamonds;
        private String noBonusMessage;
        private int diamondsRegular;
        private String price;
        private int categoryId;
        private boolean bestOffer;
        private boolean mostPopular;
        private boolean limitedOffer;
        private boolean withBonusResources;
        private String name;
        private String infoPrefix;
        private Resources resources;
        private String infoSuffix;
        private int timeLeft;
        private String intention;
        private String intentionId;
        private int defaultBonusPercent;
        private int chestAmountMod;
        private String chestHourMod;
        private boolean additionalPayment;
        private String displayPrice;
        private String scratchedDisplayPrice;
        private String scratchedPrice;
        private RealPrice realPrice;
        private String currency;
        private boolean promotion;
        private boolean promotional;
        private String extraInfo;
        private String promotionData;
        private int bonusType;
        private int bonusMultiplier;
        private String bonusDescription;
        private boolean bonusIcon;

        public int getBonusPercent() {
            return bonusPercent;
        }

        public void setBonusPercent(int bonusPercent) {
            this.bonusPercent = bonusPercent;
        }

        public int getColonyBonus() {
            return colonyBonus;
        }

        public void setColonyBonus(int colonyBonus) {
            this.colonyBonus = colonyBonus;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getScratchedId() {
            return scratchedId;
        }

        public void setScratchedId(String scratchedId) {
            this.scratchedId = scratchedId;
        }

        public int getDiamonds() {
            return diamonds;
        }

        public void setDiamonds(int diamonds) {
            this.diamonds = diamonds;
        }

        public String getNoBonusMessage() {
            return noBonusMessage;
        }

        public void setNoBonusMessage(String noBonusMessage) {
            this.noBonusMessage = noBonusMessage;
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

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public boolean isBestOffer() {
            return bestOffer;
        }

        public void setBestOffer(boolean bestOffer) {
            this.bestOffer = bestOffer;
        }

        public boolean isMostPopular() {
            return mostPopular;
        }

        public void setMostPopular(boolean mostPopular) {
            this.mostPopular = mostPopular;
        }

        public boolean isLimitedOffer() {
            return limitedOffer;
        }

        public void setLimitedOffer(boolean limitedOffer) {
            this.limitedOffer = limitedOffer;
        }

        public boolean isWithBonusResources() {
            return withBonusResources;
        }

        public void setWithBonusResources(boolean withBonusResources) {
            this.withBonusResources = withBonusResources;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getInfoPrefix() {
            return infoPrefix;
        }

        public void setInfoPrefix(String infoPrefix) {
            this.infoPrefix = infoPrefix;
        }

        public Resources getResources() {
            return resources;
        }

        public void setResources(Resources resources) {
            this.resources = resources;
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

        public int getDefaultBonusPercent() {
            return defaultBonusPercent;
        }

        public void setDefaultBonusPercent(int defaultBonusPercent) {
            this.defaultBonusPercent = defaultBonusPercent;
        }

        public int getChestAmountMod() {
            return chestAmountMod;
        }

        public void setChestAmountMod(int chestAmountMod) {
            this.chestAmountMod = chestAmountMod;
        }

        public String getChestHourMod() {
            return chestHourMod;
        }

        public void setChestHourMod(String chestHourMod) {
            this.chestHourMod = chestHourMod;
        }

        public boolean isAdditionalPayment() {
            return additionalPayment;
        }

        public void setAdditionalPayment(boolean additionalPayment) {
            this.additionalPayment = additionalPayment;
        }

        public String getDisplayPrice() {
            return displayPrice;
        }

        public void setDisplayPrice(String displayPrice) {
            this.displayPrice = displayPrice;
        }

        public String getScratchedDisplayPrice() {
            return scratchedDisplayPrice;
        }

        public void setScratchedDisplayPrice(String scratchedDisplayPrice) {
            this.scratchedDisplayPrice = scratchedDisplayPrice;
        }

        public String getScratchedPrice() {
            return scratchedPrice;
        }

        public void setScratchedPrice(String scratchedPrice) {
            this.scratchedPrice = scratchedPrice;
        }

        public RealPrice getRealPrice() {
            return realPrice;
        }

        public void setRealPrice(RealPrice realPrice) {
            this.realPrice = realPrice;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public boolean isPromotion() {
            return promotion;
        }

        public void setPromotion(boolean promotion) {
            this.promotion = promotion;
        }

        public boolean isPromotional() {
            return promotional;
        }

        public void setPromotional(boolean promotional) {
            this.promotional = promotional;
        }

        public String getExtraInfo() {
            return extraInfo;
        }

        public void setExtraInfo(String extraInfo) {
            this.extraInfo = extraInfo;
        }

        public String getPromotionData() {
            return promotionData;
        }

        public void setPromotionData(String promotionData) {
            this.promotionData = promotionData;
        }

        public int getBonusType() {
            return bonusType;
        }

        public void setBonusType(int bonusType) {
            this.bonusType = bonusType;
        }

        public int getBonusMultiplier() {
            return bonusMultiplier;
        }

        public void setBonusMultiplier(int bonusMultiplier) {
            this.bonusMultiplier = bonusMultiplier;
        }

        public String getBonusDescription() {
            return bonusDescription;
        }

        public void setBonusDescription(String bonusDescription) {
            this.bonusDescription = bonusDescription;
        }

        public boolean hasBonusIcon() {
            return bonusIcon;
        }

        public void setBonusIcon(boolean bonusIcon) {
            this.bonusIcon = bonusIcon;
        }

        /**
         * The store product id of the package, which the server sends as its id.
         */
        public String getProductId() {
            return id;
        }

        public String getSkuId() {
            return id;
        }

        public String getId8() {
            return id;
        }

        public String getPackageId() {
            return id;
        }

        /**
         * The store product id of the crossed-out regular price.
         */
        public String getScratchedProductId() {
            return scratchedId;
        }

        public int getRegularDiamonds() {
            return diamondsRegular;
        }

        /**
         * The package's own bonus, shown when no bonus percent is set.
         */
        public int getPackageBonusPercent() {
            return defaultBonusPercent;
        }

        public boolean hasExtraResources() {
            return withBonusResources;
        }

        public Resources getBonusResources() {
            return resources;
        }

        /**
         * The intention id, sent with the purchase as its payload.
         */
        public String getPurchasePayload() {
            return intentionId;
        }

        /**
         * Resources and units a package adds, with the bonus part of each resource.
         */
        public static class Resources implements Serializable {
            private int wood;
            private int iron;
            private int stone;
            private int gold;
            private int archers;
            private int spies;
            private int carts;
            private int premiumDays;
            private int woodBonus;
            private int ironBonus;
            private int stoneBonus;
            private int goldBonus;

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

            public int getArchers() {
                return archers;
            }

            public void setArchers(int archers) {
                this.archers = archers;
            }

            public int getSpies() {
                return spies;
            }

            public void setSpies(int spies) {
                this.spies = spies;
            }

            public int getCarts() {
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

            public int getWoodBonus() {
                return woodBonus;
            }

            public void setWoodBonus(int woodBonus) {
                this.woodBonus = woodBonus;
            }

            public int getIronBonus() {
                return ironBonus;
            }

            public void setIronBonus(int ironBonus) {
                this.ironBonus = ironBonus;
            }

            public int getStoneBonus() {
                return stoneBonus;
            }

            public void setStoneBonus(int stoneBonus) {
                this.stoneBonus = stoneBonus;
            }

            public int getGoldBonus() {
                return goldBonus;
            }

            public void setGoldBonus(int goldBonus) {
                this.goldBonus = goldBonus;
            }
        }
    }

    /**
     * A mobile operator that can bill the purchase.
     */
    public static class ActelOperator implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
