/*
 * Converts one diamond package element into a PackagesItem from many scalar fields and an optional
 * nested resources block. Each scalar follows the same pattern: fetch a primitive through the
 * owning PremiumBuyDiamondsParser, then fall back to 0, false or null when none comes back. Unit
 * counts inside the resources block are read under keys taken from that parser's static unit
 * names, so those names must match the keys in the response.
 */
package app.mvc.parser.premium;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.premium.PremiumBuyDiamondsEntity;

public class PackagesItemReader implements JsonParserHelper.ElementParser<PremiumBuyDiamondsEntity.PackagesItem> {
    /**
     * Supplies the lookup helpers and the unit-name keys; a null parser makes parse fail on its
     * first lookup.
     */
    public final PremiumBuyDiamondsParser parser;

    public PackagesItemReader(PremiumBuyDiamondsParser parser) {
        this.parser = parser;
    }

    @Override
    public PremiumBuyDiamondsEntity.PackagesItem parse(JsonElement item) {
        // Array elements must be objects; getAsJsonObject throws IllegalStateException for any
        // other kind of element.
        JsonObject object = item.getAsJsonObject();

        PremiumBuyDiamondsEntity.PackagesItem packagesItem = new PremiumBuyDiamondsEntity.PackagesItem();
        JsonPrimitive primitive;

        primitive = parser.getPrimitive(object, "bonusPercent");
        packagesItem.setBonusPercent(primitive != null ? primitive.getAsInt() : 0);
        primitive = parser.getPrimitive(object, "colonyBonus");
        packagesItem.setColonyBonus(primitive != null ? primitive.getAsInt() : 0);
        primitive = parser.getPrimitive(object, "id");
        // The id is read as a string while categoryId is an int; getAsString also accepts a
        // numeric primitive, turning 42 into "42".
        packagesItem.setId(primitive != null ? primitive.getAsString() : null);
        primitive = parser.getPrimitive(object, "scratchedId");
        packagesItem.setScratchedId(primitive != null ? primitive.getAsString() : null);
        primitive = parser.getPrimitive(object, "diamonds");
        packagesItem.setDiamonds(primitive != null ? primitive.getAsInt() : 0);
        primitive = parser.getPrimitive(object, "noBonusMessage");
        packagesItem.setNoBonusMessage(primitive != null ? primitive.getAsString() : null);
        primitive = parser.getPrimitive(object, "diamondsRegular");
        packagesItem.setDiamondsRegular(primitive != null ? primitive.getAsInt() : 0);
        primitive = parser.getPrimitive(object, "price");
        // Price stays text, so any formatting in the response is passed through unchanged.
        packagesItem.setPrice(primitive != null ? primitive.getAsString() : null);
        primitive = parser.getPrimitive(object, "categoryId");
        packagesItem.setCategoryId(primitive != null ? primitive.getAsInt() : 0);
        primitive = parser.getPrimitive(object, "isBestOffer");
        packagesItem.setBestOffer(primitive != null ? primitive.getAsBoolean() : false);
        primitive = parser.getPrimitive(object, "isMostPopular");
        packagesItem.setMostPopular(primitive != null ? primitive.getAsBoolean() : false);
        primitive = parser.getPrimitive(object, "isLimitedOffer");
        packagesItem.setLimitedOffer(primitive != null ? primitive.getAsBoolean() : false);
        primitive = parser.getPrimitive(object, "withBonusResources");
        packagesItem.setWithBonusResources(primitive != null ? primitive.getAsBoolean() : false);
        primitive = parser.getPrimitive(object, "name");
        packagesItem.setName(primitive != null ? primitive.getAsString() : null);
        primitive = parser.getPrimitive(object, "infoPrefix");
        packagesItem.setInfoPrefix(primitive != null ? primitive.getAsString() : null);

        // Null unless a resources object is present, so a package without one keeps a null
        // resources field rather than zeroed amounts.
        PremiumBuyDiamondsEntity.PackagesItem.Resources resources = null;
        JsonObject resourcesObj = parser.getObject(object, "resources");
        if (resourcesObj != null) {
            resources = new PremiumBuyDiamondsEntity.PackagesItem.Resources();
            primitive = parser.getPrimitive(resourcesObj, "wood");
            resources.setWood(primitive != null ? primitive.getAsInt() : 0);
            primitive = parser.getPrimitive(resourcesObj, "iron");
            resources.setIron(primitive != null ? primitive.getAsInt() : 0);
            primitive = parser.getPrimitive(resourcesObj, "stone");
            resources.setStone(primitive != null ? primitive.getAsInt() : 0);
            primitive = parser.getPrimitive(resourcesObj, "gold");
            resources.setGold(primitive != null ? primitive.getAsInt() : 0);
            // Unit counts use getInt with keys built from Unit descriptions instead of literal
            // strings. Their value for a missing key comes from getInt, not from a fallback here.
            resources.setArchers(parser.getInt(resourcesObj, PremiumBuyDiamondsParser.lightArcherName));
            resources.setSpies(parser.getInt(resourcesObj, PremiumBuyDiamondsParser.lightSpyName));
            resources.setCarts(parser.getInt(resourcesObj, PremiumBuyDiamondsParser.lightCartName));
            // The premium key holds a number of premium days.
            primitive = parser.getPrimitive(resourcesObj, "premium");
            resources.setPremiumDays(primitive != null ? primitive.getAsInt() : 0);
        }

        packagesItem.setResources(resources);
        // The remaining fields are read after the resources block; each read is independent, so
        // their order does not change the result.
        primitive = parser.getPrimitive(object, "infoSuffix");
        packagesItem.setInfoSuffix(primitive != null ? primitive.getAsString() : null);
        primitive = parser.getPrimitive(object, "timeLeft");
        packagesItem.setTimeLeft(primitive != null ? primitive.getAsInt() : 0);
        primitive = parser.getPrimitive(object, "intention");
        packagesItem.setIntention(primitive != null ? primitive.getAsString() : null);
        primitive = parser.getPrimitive(object, "intentionId");
        packagesItem.setIntentionId(primitive != null ? primitive.getAsString() : null);
        primitive = parser.getPrimitive(object, "defaultBonusPercent");
        packagesItem.setDefaultBonusPercent(primitive != null ? primitive.getAsInt() : 0);
        primitive = parser.getPrimitive(object, "chestAmountMod");
        packagesItem.setChestAmountMod(primitive != null ? primitive.getAsInt() : 0);
        primitive = parser.getPrimitive(object, "chestHourMod");
        // chestHourMod is kept as a string, while chestAmountMod just above is read as an int.
        packagesItem.setChestHourMod(primitive != null ? primitive.getAsString() : null);
        primitive = parser.getPrimitive(object, "isAdditionalPayment");
        // A missing key or a string other than "true" leaves the item marked as not an additional
        // payment.
        packagesItem.setAdditionalPayment(primitive != null ? primitive.getAsBoolean() : false);

        return packagesItem;
    }
}
