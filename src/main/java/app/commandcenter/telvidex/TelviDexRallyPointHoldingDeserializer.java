/*
 * Turns one "rallyPoints" element into a RallyPointsItem with id, number and freeGarrisonCount,
 * reading each via the TelviDexCurrentHoldingsDeserializer passed in.
 */
package app.commandcenter.telvidex;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexCurrentHoldingsEntity;

public class TelviDexRallyPointHoldingDeserializer implements JsonParserHelper.ElementParser<TelviDexCurrentHoldingsEntity.RallyPointsItem> {

    /**
     * Owning holdings parser, kept only for its getPrimitive lookups.
     */
    public final TelviDexCurrentHoldingsDeserializer parser;

    public TelviDexRallyPointHoldingDeserializer(TelviDexCurrentHoldingsDeserializer parser) {
        this.parser = parser;
    }

    @Override
    public TelviDexCurrentHoldingsEntity.RallyPointsItem parse(JsonElement jsonElement) {
        // Gson throws IllegalStateException if the rally point element is not a JSON object.
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        TelviDexCurrentHoldingsEntity.RallyPointsItem rallyPointsItem =
                new TelviDexCurrentHoldingsEntity.RallyPointsItem();
        JsonPrimitive idValue = parser.getPrimitive(jsonObject, "id");
        rallyPointsItem.setId(idValue != null ? idValue.getAsInt() : 0);
        JsonPrimitive numberValue = parser.getPrimitive(jsonObject, "number");
        // number is 0 when getPrimitive returns null; a numeric string like "4" reads as 4.
        rallyPointsItem.setNumber(numberValue != null ? numberValue.getAsInt() : 0);
        JsonPrimitive freeGarrisonCountValue = parser.getPrimitive(jsonObject, "freeGarrisonCount");
        // A non-numeric freeGarrisonCount string makes getAsInt throw NumberFormatException.
        rallyPointsItem.setFreeGarrisonCount(freeGarrisonCountValue != null ? freeGarrisonCountValue.getAsInt() : 0);
        return rallyPointsItem;
    }
}
