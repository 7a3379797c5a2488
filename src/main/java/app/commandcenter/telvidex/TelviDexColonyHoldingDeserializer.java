/*
 * Turns one "colonies" element into a ColoniesItem carrying id, number and freeGarrisonCount, all
 * looked up through the holdings parser given to the constructor.
 */
package app.commandcenter.telvidex;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexCurrentHoldingsEntity;

public class TelviDexColonyHoldingDeserializer implements JsonParserHelper.ElementParser<TelviDexCurrentHoldingsEntity.ColoniesItem> {

    public final TelviDexCurrentHoldingsDeserializer parser;

    public TelviDexColonyHoldingDeserializer(TelviDexCurrentHoldingsDeserializer parser) {
        this.parser = parser;
    }

    @Override
    public TelviDexCurrentHoldingsEntity.ColoniesItem parse(JsonElement jsonElement) {
        // Gson throws IllegalStateException here for a non-object element, so a malformed colony
        // entry is not skipped.
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        TelviDexCurrentHoldingsEntity.ColoniesItem coloniesItem = new TelviDexCurrentHoldingsEntity.ColoniesItem();
        JsonPrimitive idValue = parser.getPrimitive(jsonObject, "id");
        // Whole numbers only: getAsInt on a non-numeric string throws NumberFormatException, and a
        // null lookup gives 0.
        coloniesItem.setId(idValue != null ? idValue.getAsInt() : 0);
        JsonPrimitive numberValue = parser.getPrimitive(jsonObject, "number");
        coloniesItem.setNumber(numberValue != null ? numberValue.getAsInt() : 0);
        JsonPrimitive freeGarrisonCountValue = parser.getPrimitive(jsonObject, "freeGarrisonCount");
        // 0 is used when getPrimitive returns null, so callers cannot tell a missing count from an
        // empty one.
        coloniesItem.setFreeGarrisonCount(freeGarrisonCountValue != null ? freeGarrisonCountValue.getAsInt() : 0);
        return coloniesItem;
    }
}
