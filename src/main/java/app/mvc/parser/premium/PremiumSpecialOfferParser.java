/*
 * Parses a single special offer: diamond amounts, a text price, an action link, info texts, time
 * left, identifiers, a payment provider and an optional resources block. Missing scalars fall back
 * to 0 or null. The resources block is read like a package's resources, with unit counts keyed by
 * the Unit descriptions held in this class.
 */
package app.mvc.parser.premium;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.premium.PremiumSpecialOfferEntity;
import org.pelrirel.android.v6.util.Unit;

public class PremiumSpecialOfferParser extends BaseResponseParser {

    /**
     * These are the same three unit-name keys as in PremiumBuyDiamondsParser, computed separately
     * at class initialisation.
     */
    public final static String lightCartName = Unit.LIGHT_CART.describe();
    public final static String lightSpyName = Unit.LIGHT_SPY.describe();
    public final static String lightArcherName = Unit.LIGHT_ARCHER.describe();

    @Override
    public BaseEntity createEntity(JsonObject response, Type type, JsonDeserializationContext context) {
        PremiumSpecialOfferEntity entity = new PremiumSpecialOfferEntity();
        JsonPrimitive primitive;

        primitive = getPrimitive(response, "diamonds");
        entity.setDiamonds(primitive != null ? primitive.getAsInt() : 0);
        primitive = getPrimitive(response, "diamondsRegular");
        entity.setDiamondsRegular(primitive != null ? primitive.getAsInt() : 0);
        primitive = getPrimitive(response, "price");
        entity.setPrice(primitive != null ? primitive.getAsString() : null);
        primitive = getPrimitive(response, "actionUrl");
        entity.setActionUrl(primitive != null ? primitive.getAsString() : null);
        primitive = getPrimitive(response, "infoPrefix");
        entity.setInfoPrefix(primitive != null ? primitive.getAsString() : null);
        primitive = getPrimitive(response, "infoSuffix");
        entity.setInfoSuffix(primitive != null ? primitive.getAsString() : null);
        primitive = getPrimitive(response, "timeLeft");
        entity.setTimeLeft(primitive != null ? primitive.getAsInt() : 0);
        primitive = getPrimitive(response, "id");
        entity.setId(primitive != null ? primitive.getAsString() : null);
        primitive = getPrimitive(response, "intention");
        entity.setIntention(primitive != null ? primitive.getAsString() : null);
        primitive = getPrimitive(response, "intentionId");
        entity.setIntentionId(primitive != null ? primitive.getAsString() : null);
        primitive = getPrimitive(response, "paymentProvider");
        entity.setPaymentProvider(primitive != null ? primitive.getAsInt() : 0);

        // Read with response.get rather than getObject, so any value stored under the key reaches
        // getAsJsonObject, including a JSON null. Only an object passes; anything else throws
        // IllegalStateException.
        JsonElement elem = response.get("resources");
        if (elem != null) {
            JsonObject resObj = elem.getAsJsonObject();
            // Resources are set on the entity only inside this branch, so without the key the
            // entity keeps its initial resources value.
            PremiumSpecialOfferEntity.Resources resources = new PremiumSpecialOfferEntity.Resources();
            primitive = getPrimitive(resObj, "gold");
            resources.setGold(primitive != null ? primitive.getAsInt() : 0);
            primitive = getPrimitive(resObj, "iron");
            resources.setIron(primitive != null ? primitive.getAsInt() : 0);
            primitive = getPrimitive(resObj, "wood");
            resources.setWood(primitive != null ? primitive.getAsInt() : 0);
            primitive = getPrimitive(resObj, "stone");
            resources.setStone(primitive != null ? primitive.getAsInt() : 0);
            // Unit counts go through getInt, which decides the result for a missing key; the other
            // amounts default to 0 here.
            resources.setArchers(getInt(resObj, lightArcherName));
            resources.setSpies(getInt(resObj, lightSpyName));
            resources.setCarts(getInt(resObj, lightCartName));
            // The premium key holds a number of premium days.
            primitive = getPrimitive(resObj, "premium");
            resources.setPremiumDays(primitive != null ? primitive.getAsInt() : 0);

            entity.setResources(resources);
        }

        return entity;
    }
}
