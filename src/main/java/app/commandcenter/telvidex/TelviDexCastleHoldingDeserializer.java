/*
 * Reads one element of the "castles" array into a CastlesItem with id, number and
 * freeGarrisonCount, each taken through the TelviDexCurrentHoldingsDeserializer's getPrimitive.
 */
package app.commandcenter.telvidex;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexCurrentHoldingsEntity;

public class TelviDexCastleHoldingDeserializer implements JsonParserHelper.ElementParser<TelviDexCurrentHoldingsEntity.CastlesItem> {

    /**
     * The owning holdings parser, which passes itself to all six holding-item parsers it creates;
     * here it is used only for getPrimitive.
     */
    public final TelviDexCurrentHoldingsDeserializer parser;

    public TelviDexCastleHoldingDeserializer(TelviDexCurrentHoldingsDeserializer parser) {
        this.parser = parser;
    }

    @Override
    public TelviDexCurrentHoldingsEntity.CastlesItem parse(JsonElement jsonElement) {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        TelviDexCurrentHoldingsEntity.CastlesItem castlesItem = new TelviDexCurrentHoldingsEntity.CastlesItem();
        JsonPrimitive idValue = parser.getPrimitive(jsonObject, "id");
        // getAsInt accepts a number or numeric string, so "id": "42" gives 42; a null lookup gives
        // 0.
        castlesItem.setId(idValue != null ? idValue.getAsInt() : 0);
        JsonPrimitive numberValue = parser.getPrimitive(jsonObject, "number");
        castlesItem.setNumber(numberValue != null ? numberValue.getAsInt() : 0);
        JsonPrimitive freeGarrisonCountValue = parser.getPrimitive(jsonObject, "freeGarrisonCount");
        // freeGarrisonCount falls back to 0, the same value as a holding with no free garrison.
        castlesItem.setFreeGarrisonCount(freeGarrisonCountValue != null ? freeGarrisonCountValue.getAsInt() : 0);
        return castlesItem;
    }
}
