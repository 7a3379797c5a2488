package app.parse.market;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.market.MarketBuyEntity;

/**
 * Builds the buy-screen entity from the gold balance, an optional resource summary, the offer
 * list, the trade ban flag and the purchase cap.
 */
public class MarketBuyParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject rVar, Type type, JsonDeserializationContext nVar) {
        MarketBuyEntity marketBuyEntity = new MarketBuyEntity();
        JsonPrimitive primitive = getPrimitive(rVar, "availableGold");
        marketBuyEntity.setAvailableGold(primitive != null ? primitive.getAsLong() : 0L);
        JsonObject object = getObject(rVar, "resource");
        // Stays null when the response has no "resource" object. It is still passed to
        // setResource, so readers must expect a null resource.
        MarketBuyEntity.Resource resource = null;
        if (object != null) {
            resource = new MarketBuyEntity.Resource();
            JsonPrimitive primitive2 = getPrimitive(object, "totalAmount");
            resource.setTotalAmount(primitive2 != null ? primitive2.getAsInt() : 0);
            JsonPrimitive primitive3 = getPrimitive(object, "lowestPrice");
            resource.setLowestPrice(primitive3 != null ? primitive3.getAsDouble() : 0.0);
            JsonPrimitive primitive4 = getPrimitive(object, "averagePrice");
            resource.setAveragePrice(primitive4 != null ? primitive4.getAsDouble() : 0.0);
        }
        marketBuyEntity.setResource(resource);
        // Each offer element goes to MarketOfferParser, which reads its fields through this
        // parser's helpers.
        marketBuyEntity.setOffers(parseTypedArray(rVar, "offers", new MarketOfferParser(this)));
        JsonPrimitive primitive5 = getPrimitive(rVar, "hasTradeBan");
        // A missing hasTradeBan reads the same as an explicit false.
        marketBuyEntity.setHasTradeBan(primitive5 != null && primitive5.getAsBoolean());
        JsonPrimitive primitive6 = getPrimitive(rVar, "maxToBuy");
        marketBuyEntity.setMaxToBuy(primitive6 != null ? primitive6.getAsLong() : 0L);
        return marketBuyEntity;
    }
}
