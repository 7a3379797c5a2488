/*
 * Maps one "units" element of the current-state response to a TelviDexCurrentEntity.UnitsItem
 * holding type, name and count, looked up through the TelviDexCurrentDeserializer given at
 * construction.
 */
package app.commandcenter.telvidex;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexCurrentEntity;

public class TelviDexCurrentUnitItemDeserializer implements JsonParserHelper.ElementParser<TelviDexCurrentEntity.UnitsItem> {

    public final TelviDexCurrentDeserializer parser;

    public TelviDexCurrentUnitItemDeserializer(TelviDexCurrentDeserializer parser) {
        this.parser = parser;
    }

    @Override
    public TelviDexCurrentEntity.UnitsItem parse(JsonElement jsonElement) {
        // Throws IllegalStateException when the element is not a JSON object.
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        TelviDexCurrentEntity.UnitsItem armyItem = new TelviDexCurrentEntity.UnitsItem();
        JsonPrimitive typeValue = parser.getPrimitive(jsonObject, "type");
        // name stays null when getPrimitive returns null.
        armyItem.setType(typeValue != null ? typeValue.getAsString() : null);
        JsonPrimitive nameValue = parser.getPrimitive(jsonObject, "name");
        armyItem.setName(nameValue != null ? nameValue.getAsString() : null);
        JsonPrimitive countValue = parser.getPrimitive(jsonObject, "count");
        // Count is 0 on a null lookup; a string count such as "5" becomes 5.
        armyItem.setCount(countValue != null ? countValue.getAsInt() : 0);
        return armyItem;
    }
}
