/*
 * Turns one element of the colony array of a relocation response into a ColonyItem;
 * RelocationParser passes an instance to parseTypedArray. colonyId and happiness are read as ints
 * and default to 0, and efficiency is read as a string that defaults to null.
 */
package app.settings;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.settings.RelocationEntity;

public class ColonyItemParser implements JsonParserHelper.ElementParser<RelocationEntity.ColonyItem> {
    /**
     * Held only so that getPrimitive can be called.
     */
    public final RelocationParser parser;

    public ColonyItemParser(RelocationParser parser) {
        this.parser = parser;
    }

    @Override
    public RelocationEntity.ColonyItem parse(JsonElement element) {
        // Throws IllegalStateException when the element is not a JSON object.
        JsonObject object = element.getAsJsonObject();
        RelocationEntity.ColonyItem item = new RelocationEntity.ColonyItem();
        JsonPrimitive colonyId = parser.getPrimitive(object, "colonyId");
        item.setColonyId(colonyId != null ? colonyId.getAsInt() : 0);
        JsonPrimitive happiness = parser.getPrimitive(object, "happiness");
        item.setHappiness(happiness != null ? happiness.getAsInt() : 0);
        JsonPrimitive efficiency = parser.getPrimitive(object, "efficiency");
        // Efficiency is kept as a string, so a numeric value such as 0.75 is stored as the text
        // "0.75" and is not rounded.
        item.setEfficiency(efficiency != null ? efficiency.getAsString() : null);
        return item;
    }
}
