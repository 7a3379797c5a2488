/*
 * Builds a TradingPostItem from one "tradingPosts" element, reading id, number and
 * freeGarrisonCount through the getPrimitive of the TelviDexCurrentHoldingsDeserializer it holds.
 */
package app.commandcenter.telvidex;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexCurrentHoldingsEntity;

public class TelviDexTradingPostHoldingDeserializer implements JsonParserHelper.ElementParser<TelviDexCurrentHoldingsEntity.TradingPostItem> {

    /**
     * The parser that created this object; its getPrimitive supplies every value read below.
     */
    public final TelviDexCurrentHoldingsDeserializer parser;

    public TelviDexTradingPostHoldingDeserializer(TelviDexCurrentHoldingsDeserializer parser) {
        this.parser = parser;
    }

    @Override
    public TelviDexCurrentHoldingsEntity.TradingPostItem parse(JsonElement jsonElement) {
        // A non-object element throws IllegalStateException here rather than yielding an item with
        // default values.
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        TelviDexCurrentHoldingsEntity.TradingPostItem tradingPostItem = new TelviDexCurrentHoldingsEntity.TradingPostItem();
        JsonPrimitive idValue = parser.getPrimitive(jsonObject, "id");
        // A null id lookup gives 0, the same as an explicit id of 0; "id": "3" gives 3.
        tradingPostItem.setId(idValue != null ? idValue.getAsInt() : 0);
        JsonPrimitive numberValue = parser.getPrimitive(jsonObject, "number");
        tradingPostItem.setNumber(numberValue != null ? numberValue.getAsInt() : 0);
        JsonPrimitive freeGarrisonCountValue = parser.getPrimitive(jsonObject, "freeGarrisonCount");
        // freeGarrisonCount follows the same rule: 0 on a null lookup, NumberFormatException on a
        // non-numeric string.
        tradingPostItem.setFreeGarrisonCount(freeGarrisonCountValue != null ? freeGarrisonCountValue.getAsInt() : 0);
        return tradingPostItem;
    }
}
