/*
 * Converts a buy-screen response into a MarketBuyEntity. Top-level primitives fill availableGold,
 * hasTradeBan and maxToBuy. An optional nested resource object fills a Resource with totalAmount
 * and two prices. The offers array goes to parseTypedArray with a MarketOfferParser that reads
 * each element through this parser's own getPrimitive. Values the helper does not find become 0,
 * 0.0 or false.
 */
package app.parse.market;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.market.MarketBuyEntity;

public class MarketBuyParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
        MarketBuyEntity marketBuyEntity = new MarketBuyEntity();
        JsonPrimitive availableGoldPrimitive = getPrimitive(jsonObject, "availableGold");
        marketBuyEntity.setAvailableGold(availableGoldPrimitive != null ? availableGoldPrimitive.getAsLong() : 0L);
        JsonObject resourceObject = getObject(jsonObject, "resource");
        // resource stays null when there is no resource object, so code reading getResource must
        // handle null rather than an empty Resource.
        MarketBuyEntity.Resource resource = null;
        if (resourceObject != null) {
            resource = new MarketBuyEntity.Resource();
            JsonPrimitive totalAmountPrimitive = getPrimitive(resourceObject, "totalAmount");
            // Inside the resource object each field defaults on its own: totalAmount to 0, and
            // lowestPrice and averagePrice to 0.0.
            resource.setTotalAmount(totalAmountPrimitive != null ? totalAmountPrimitive.getAsInt() : 0);
            JsonPrimitive lowestPricePrimitive = getPrimitive(resourceObject, "lowestPrice");
            resource.setLowestPrice(lowestPricePrimitive != null ? lowestPricePrimitive.getAsDouble() : 0.0);
            JsonPrimitive averagePricePrimitive = getPrimitive(resourceObject, "averagePrice");
            resource.setAveragePrice(averagePricePrimitive != null ? averagePricePrimitive.getAsDouble() : 0.0);
        }
        marketBuyEntity.setResource(resource);
        // The offer parser is given this instance, so each offer is read with the same
        // getPrimitive helper as the top-level fields.
        marketBuyEntity.setOffers(parseTypedArray(jsonObject, "offers", new MarketOfferParser(this)));
        JsonPrimitive hasTradeBanPrimitive = getPrimitive(jsonObject, "hasTradeBan");
        // The && short-circuit gives false for a missing hasTradeBan without calling getAsBoolean
        // on null.
        marketBuyEntity.setHasTradeBan(hasTradeBanPrimitive != null && hasTradeBanPrimitive.getAsBoolean());
        JsonPrimitive maxToBuyPrimitive = getPrimitive(jsonObject, "maxToBuy");
        marketBuyEntity.setMaxToBuy(maxToBuyPrimitive != null ? maxToBuyPrimitive.getAsLong() : 0L);
        return marketBuyEntity;
    }
}
