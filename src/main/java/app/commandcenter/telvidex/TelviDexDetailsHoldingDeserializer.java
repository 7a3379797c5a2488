/*
 * Reads one "holdings" element into a Holding: four scalar fields, then the optional "field" and
 * "garrison" unit lists. Each list is filled by parseCollection with a unit parser that delegates
 * to TelviDexDetailsDeserializer.parseArmyUnit, then sorted in place and stored only when
 * non-empty.
 */
package app.commandcenter.telvidex;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexDetailsEntity;

public class TelviDexDetailsHoldingDeserializer implements JsonParserHelper.ElementParser<TelviDexDetailsEntity.Holding> {

    public final TelviDexDetailsDeserializer parser;

    public TelviDexDetailsHoldingDeserializer(TelviDexDetailsDeserializer parser) {
        this.parser = parser;
    }

    @Override
    public TelviDexDetailsEntity.Holding parse(JsonElement jsonElement) {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        TelviDexDetailsEntity.Holding item = new TelviDexDetailsEntity.Holding();
        JsonPrimitive holdingIdValue = parser.getPrimitive(jsonObject, "holdingId");
        item.setHoldingId(holdingIdValue != null ? holdingIdValue.getAsInt() : 0);
        JsonPrimitive holdingTypeValue = parser.getPrimitive(jsonObject, "holdingType");
        // holdingType and holdingNum are plain ints here; a null lookup gives 0 for each, as for
        // holdingId.
        item.setHoldingType(holdingTypeValue != null ? holdingTypeValue.getAsInt() : 0);
        JsonPrimitive holdingNumValue = parser.getPrimitive(jsonObject, "holdingNum");
        item.setHoldingNum(holdingNumValue != null ? holdingNumValue.getAsInt() : 0);
        JsonPrimitive holdingNameValue = parser.getPrimitive(jsonObject, "holdingName");
        item.setHoldingName(holdingNameValue != null ? holdingNameValue.getAsString() : null);

        // field and garrison units are only set when present, sorted
        ArrayList<TelviDexDetailsEntity.ArmyUnit> collection = new ArrayList<>();
        // The code reads this same list after the call, so parseCollection adds into it and its
        // size tells whether any unit was parsed.
        parser.parseCollection(jsonObject, "field", new TelviDexDetailsFieldUnitDeserializer(parser), collection);
        if (collection.size() > 0) {
            // Sorting uses ArmyUnit's natural ordering, which requires ArmyUnit to implement
            // Comparable.
            Collections.sort(collection);
            item.setField(collection);
        }
        // A new list keeps garrison units out of the one handed to setField.
        collection = new ArrayList<>();
        parser.parseCollection(jsonObject, "garrison", new TelviDexDetailsGarrisonUnitDeserializer(parser), collection);
        // When no garrison unit was added, setGarrison is never called and the Holding keeps its
        // default for that field.
        if (collection.size() > 0) {
            Collections.sort(collection);
            item.setGarrison(collection);
        }

        return item;
    }
}
