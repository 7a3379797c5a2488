/*
 * Parses one element of the disband response's "units" array into a UnitsItem, reading six keys
 * through the BarracksDisbandDeserializer that created it and passing them to the constructor in
 * the order type, name, count, wood, iron, population.
 */
package app.barracks.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.barracks.UnitsItem;

public final class BarracksUnitsItemAdapter implements JsonParserHelper.ElementParser<UnitsItem> {

    public final BarracksDisbandDeserializer disbandParser;

    public BarracksUnitsItemAdapter(BarracksDisbandDeserializer disbandParser) {
        this.disbandParser = disbandParser;
    }

    @Override
    public UnitsItem parse(JsonElement element) {
        // A null element reaches getPrimitive as a null object; non-object elements make
        // getAsJsonObject throw IllegalStateException.
        JsonObject object = element == null ? null : element.getAsJsonObject();
        JsonPrimitive typePrimitive = disbandParser.getPrimitive(object, "type");
        String type = typePrimitive != null ? typePrimitive.getAsString() : null;
        JsonPrimitive namePrimitive = disbandParser.getPrimitive(object, "name");
        String name = namePrimitive != null ? namePrimitive.getAsString() : null;
        JsonPrimitive countPrimitive = disbandParser.getPrimitive(object, "count");
        int count = countPrimitive != null ? countPrimitive.getAsInt() : 0;
        JsonPrimitive woodPrimitive = disbandParser.getPrimitive(object, "wood");
        // Wood and iron are doubles here, whereas the recruit-screen unit reads them as long;
        // missing keys give 0.0, a missing count or population gives 0, and missing strings give
        // null.
        double wood = woodPrimitive != null ? woodPrimitive.getAsDouble() : 0.0;
        JsonPrimitive ironPrimitive = disbandParser.getPrimitive(object, "iron");
        double iron = ironPrimitive != null ? ironPrimitive.getAsDouble() : 0.0;
        JsonPrimitive populationPrimitive = disbandParser.getPrimitive(object, "population");
        int population = populationPrimitive != null ? populationPrimitive.getAsInt() : 0;
        return new UnitsItem(type, name, count, wood, iron, population);
    }
}
