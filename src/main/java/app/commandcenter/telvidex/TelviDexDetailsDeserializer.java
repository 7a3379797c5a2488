/*
 * Parses the details response into a list of holdings, each built by
 * TelviDexDetailsHoldingDeserializer. The static parseArmyUnit is the shared unit reader for both
 * the field and garrison unit parsers, so one change there affects both lists.
 */
package app.commandcenter.telvidex;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexDetailsEntity;

public class TelviDexDetailsDeserializer extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
        TelviDexDetailsEntity entity = new TelviDexDetailsEntity();

        entity.setHoldings(parseTypedArray(jsonObject, "holdings", new TelviDexDetailsHoldingDeserializer(this)));
        return entity;
    }

    /**
     * Takes the parser explicitly because it is static; it reads type, name and count, with null
     * for unreadable strings and 0 for an unreadable count.
     */
    public static TelviDexDetailsEntity.ArmyUnit parseArmyUnit(TelviDexDetailsDeserializer parser, JsonElement jsonElement) {
        // A non-object unit element throws IllegalStateException from Gson.
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        TelviDexDetailsEntity.ArmyUnit item = new TelviDexDetailsEntity.ArmyUnit();
        JsonPrimitive typeValue = parser.getPrimitive(jsonObject, "type");
        item.setType(typeValue != null ? typeValue.getAsString() : null);
        JsonPrimitive nameValue = parser.getPrimitive(jsonObject, "name");
        item.setName(nameValue != null ? nameValue.getAsString() : null);
        JsonPrimitive countValue = parser.getPrimitive(jsonObject, "count");
        item.setCount(countValue != null ? countValue.getAsInt() : 0);
        return item;
    }
}
