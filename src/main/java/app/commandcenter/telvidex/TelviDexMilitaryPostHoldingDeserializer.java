/*
 * Reads one "militaryPosts" element into a MilitaryPostsItem holding id, number and
 * freeGarrisonCount, each fetched with the TelviDexCurrentHoldingsDeserializer's getPrimitive.
 */
package app.commandcenter.telvidex;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexCurrentHoldingsEntity;

public class TelviDexMilitaryPostHoldingDeserializer implements JsonParserHelper.ElementParser<TelviDexCurrentHoldingsEntity.MilitaryPostsItem> {

    /**
     * The holdings parser that created this object; only its getPrimitive is used.
     */
    public final TelviDexCurrentHoldingsDeserializer parser;

    public TelviDexMilitaryPostHoldingDeserializer(TelviDexCurrentHoldingsDeserializer parser) {
        this.parser = parser;
    }

    @Override
    public TelviDexCurrentHoldingsEntity.MilitaryPostsItem parse(JsonElement jsonElement) {
        // A non-object element makes Gson throw IllegalStateException instead of producing an
        // empty item.
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        TelviDexCurrentHoldingsEntity.MilitaryPostsItem militaryPostsItem =
                new TelviDexCurrentHoldingsEntity.MilitaryPostsItem();
        JsonPrimitive idValue = parser.getPrimitive(jsonObject, "id");
        // id and number fall back to 0 on a null lookup; "id": "9" still gives 9.
        militaryPostsItem.setId(idValue != null ? idValue.getAsInt() : 0);
        JsonPrimitive numberValue = parser.getPrimitive(jsonObject, "number");
        militaryPostsItem.setNumber(numberValue != null ? numberValue.getAsInt() : 0);
        JsonPrimitive freeGarrisonCountValue = parser.getPrimitive(jsonObject, "freeGarrisonCount");
        // freeGarrisonCount must be a number or numeric string, else getAsInt throws
        // NumberFormatException.
        militaryPostsItem.setFreeGarrisonCount(freeGarrisonCountValue != null ? freeGarrisonCountValue.getAsInt() : 0);
        return militaryPostsItem;
    }
}
