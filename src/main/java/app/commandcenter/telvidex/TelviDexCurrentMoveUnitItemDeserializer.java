/*
 * Converts one element of the move response's "units" array into a UnitsItem with type, name and
 * count, reading each through the TelviDexCurrentMoveDeserializer it was built with.
 */
package app.commandcenter.telvidex;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexCurrentMoveEntity;

public class TelviDexCurrentMoveUnitItemDeserializer implements JsonParserHelper.ElementParser<TelviDexCurrentMoveEntity.UnitsItem> {

    /**
     * Used only for getPrimitive; final and set once, so one instance can parse many elements.
     */
    public final TelviDexCurrentMoveDeserializer parser;

    public TelviDexCurrentMoveUnitItemDeserializer(TelviDexCurrentMoveDeserializer parser) {
        this.parser = parser;
    }

    @Override
    public TelviDexCurrentMoveEntity.UnitsItem parse(JsonElement jsonElement) {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        TelviDexCurrentMoveEntity.UnitsItem item = new TelviDexCurrentMoveEntity.UnitsItem();
        JsonPrimitive typeValue = parser.getPrimitive(jsonObject, "type");
        // getAsString also accepts numbers, so "type": 3 is stored as "3"; a null lookup stores
        // null.
        item.setType(typeValue != null ? typeValue.getAsString() : null);
        JsonPrimitive nameValue = parser.getPrimitive(jsonObject, "name");
        item.setName(nameValue != null ? nameValue.getAsString() : null);
        JsonPrimitive countValue = parser.getPrimitive(jsonObject, "count");
        item.setCount(countValue != null ? countValue.getAsInt() : 0);
        return item;
    }
}
