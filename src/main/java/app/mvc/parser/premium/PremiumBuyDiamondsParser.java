/*
 * Parses the buy-diamonds response: the payment provider, the package list, an optional promotion
 * bonus block, the operator list and a colony bonus text. Packages go to PackagesItemReader and
 * operators to ActelOperatorReader, and both call back into this parser for lookups.
 * PackagesItemReader also uses the static unit names below as keys for resource counts.
 */
package app.mvc.parser.premium;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.premium.PremiumBuyDiamondsEntity;
import org.pelrirel.android.v6.mvc.entity.premium.PremiumHomeEntity;
import org.pelrirel.android.v6.util.Unit;

public class PremiumBuyDiamondsParser extends BaseResponseParser {
    /**
     * These keys for unit counts in package resources come from the Unit descriptions, computed
     * once at class initialisation. PremiumSpecialOfferParser holds its own copies of the same
     * three values.
     */
    public final static String lightCartName = Unit.LIGHT_CART.describe();
    public final static String lightSpyName = Unit.LIGHT_SPY.describe();
    public final static String lightArcherName = Unit.LIGHT_ARCHER.describe();

    @Override
    public BaseEntity createEntity(JsonObject response, Type type, JsonDeserializationContext context) {
        PremiumBuyDiamondsEntity entity = new PremiumBuyDiamondsEntity();
        JsonPrimitive primitive;

        primitive = getPrimitive(response, "paymentProvider");
        entity.setPaymentProvider(primitive != null ? primitive.getAsInt() : 0);

        entity.setPackages(parseTypedArray(response, "packages", new PackagesItemReader(this)));

        // Reuses the promotion bonus type of the home entity and stays null when no
        // promotionBonusData object is present.
        PremiumHomeEntity.PromotionBonusData promotionBonusData = null;
        JsonObject promotionBonusObj;
        if ((promotionBonusObj = getObject(response, "promotionBonusData")) != null) {
            promotionBonusData = new PremiumHomeEntity.PromotionBonusData();
            primitive = getPrimitive(promotionBonusObj, "title");
            promotionBonusData.setTitle(primitive != null ? primitive.getAsString() : null);

            primitive = getPrimitive(promotionBonusObj, "description");
            promotionBonusData.setDescription(primitive != null ? primitive.getAsString() : null);
            primitive = getPrimitive(promotionBonusObj, "backgroundImage");
            promotionBonusData.setBackgroundImageUrl(primitive != null ? primitive.getAsString() : null);
            primitive = getPrimitive(promotionBonusObj, "backgroundImageTablet");
            promotionBonusData.setBackgroundImageUrlTablet(primitive != null ? primitive.getAsString() : null);
            primitive = getPrimitive(promotionBonusObj, "timeLeft");
            promotionBonusData.setTimeLeft(primitive != null ? primitive.getAsInt() : 0);
            // When the key is absent the setter is never called, so the field keeps the initial
            // value of the new PromotionBonusData rather than being set to null.
            if (promotionBonusObj.has("specialBonus50off")) {
                primitive = getPrimitive(promotionBonusObj, "specialBonus50off");
                promotionBonusData.setSpecialBonus50Off(primitive != null ? primitive.getAsString() : null);
            }
            // The percentages and the chest amount are kept as strings, not numbers.
            primitive = getPrimitive(promotionBonusObj, "diamondsPercent");
            promotionBonusData.setDiamondsPercent(primitive != null ? primitive.getAsString() : null);
            primitive = getPrimitive(promotionBonusObj, "chestPercent");
            promotionBonusData.setChestPercent(primitive != null ? primitive.getAsString() : null);
            primitive = getPrimitive(promotionBonusObj, "chestAmount");
            promotionBonusData.setChestAmount(primitive != null ? primitive.getAsString() : null);
        }

        entity.setPromotionBonusData(promotionBonusData);
        // The response key is operatorList while the setter is setOperatorsList.
        entity.setOperatorsList(parseTypedArray(response, "operatorList", new ActelOperatorReader(this)));

        // The top-level colonyBonus is a string, while each package reads its own colonyBonus as
        // an int.
        String colonyBonus = null;
        if ((primitive = getPrimitive(response, "colonyBonus")) != null) {
            colonyBonus = primitive.getAsString();
        }
        entity.setColonyBonus(colonyBonus);

        return entity;
    }
}
