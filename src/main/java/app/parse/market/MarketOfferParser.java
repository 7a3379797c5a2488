/*
 * Turns one element of a buy response's offers array into an OffersItem with a price and an
 * amount, borrowing getPrimitive from the MarketBuyParser that created it.
 */
package app.parse.market;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.market.MarketBuyEntity;

public class MarketOfferParser implements JsonParserHelper.ElementParser<MarketBuyEntity.OffersItem> {
    public final MarketBuyParser parent;

    public MarketOfferParser(MarketBuyParser parent) {
        this.parent = parent;
    }

    @Override
    public MarketBuyEntity.OffersItem parse(JsonElement element) {
        MarketBuyEntity.OffersItem offersItem = new MarketBuyEntity.OffersItem();
        // Gson's getAsJsonObject throws IllegalStateException if the element is not a JSON object,
        // and nothing here catches it.
        JsonObject asJsonObject = element.getAsJsonObject();
        JsonPrimitive pricePrimitive = parent.getPrimitive(asJsonObject, "price");
        // Price is a double and amount an int, and each is zero when absent.
        offersItem.setPrice(pricePrimitive != null ? pricePrimitive.getAsDouble() : 0.0);
        JsonPrimitive amountPrimitive = parent.getPrimitive(asJsonObject, "amount");
        offersItem.setAmount(amountPrimitive != null ? amountPrimitive.getAsInt() : 0);
        return offersItem;
    }
}
