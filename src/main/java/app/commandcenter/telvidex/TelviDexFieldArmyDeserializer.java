/*
 * Reads one field-army entry into a TelviDexHoldingsEntity.Units.Army, taking holdingId,
 * holdingName, count, holdingNum and holdingType through the TelviDexHoldingsDeserializer passed
 * to the constructor.
 */
package app.commandcenter.telvidex;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexHoldingsEntity;

public class TelviDexFieldArmyDeserializer implements JsonParserHelper.ElementParser<TelviDexHoldingsEntity.Units.Army> {

    /**
     * Holds the owning parser for getPrimitive lookups; final and set once, so the object has no
     * other state.
     */
    public final TelviDexHoldingsDeserializer parser;

    public TelviDexFieldArmyDeserializer(TelviDexHoldingsDeserializer parser) {
        this.parser = parser;
    }

    /**
     * Builds one field army entry. The Army constructor argument is 1 here and 2 in
     * TelviDexGarrisonArmyDeserializer, the only difference between the two parsers, so the values
     * must stay distinct. Absent numbers become 0 and an absent holdingName null.
     */
    @Override
    public TelviDexHoldingsEntity.Units.Army parse(JsonElement jsonElement) {
        // Gson's getAsJsonObject throws IllegalStateException for an array, scalar or JSON null
        // element.
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        TelviDexHoldingsEntity.Units.Army army = new TelviDexHoldingsEntity.Units.Army(1);
        JsonPrimitive holdingIdValue = parser.getPrimitive(jsonObject, "holdingId");
        army.setHoldingId(holdingIdValue != null ? holdingIdValue.getAsInt() : 0);
        JsonPrimitive holdingNameValue = parser.getPrimitive(jsonObject, "holdingName");
        // getAsString turns a numeric name into text, so 7 becomes "7".
        army.setHoldingName(holdingNameValue != null ? holdingNameValue.getAsString() : null);
        JsonPrimitive countValue = parser.getPrimitive(jsonObject, "count");
        // getAsInt parses a numeric string, so "count": "15" gives 15; a non-numeric string throws
        // NumberFormatException.
        army.setCount(countValue != null ? countValue.getAsInt() : 0);
        JsonPrimitive holdingNumValue = parser.getPrimitive(jsonObject, "holdingNum");
        army.setHoldingNum(holdingNumValue != null ? holdingNumValue.getAsInt() : 0);
        JsonPrimitive holdingTypeValue = parser.getPrimitive(jsonObject, "holdingType");
        army.setHoldingType(holdingTypeValue != null ? holdingTypeValue.getAsInt() : 0);
        return army;
    }
}
