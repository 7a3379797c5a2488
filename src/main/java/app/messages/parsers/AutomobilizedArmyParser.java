/*
 * Reads one army entry nested inside a location of the automobilized-army message into an ArmyItem
 * with type, name, descriptionArray and count, using the field helpers of the
 * AutomobilizedArmyMessageParser it is given.
 */
package app.messages.parsers;

import java.io.Serializable;

import app.json.JsonParserHelper.ElementParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemAutomobilizedArmyEntity.LocationsItem.ArmyItem;

public class AutomobilizedArmyParser implements ElementParser<ArmyItem> {

    /**
     * The same top-level parser that the creating AutomobilizedLocationParser holds, so both
     * nesting levels read fields the same way.
     */
    public final AutomobilizedArmyMessageParser parser;

    public AutomobilizedArmyParser(AutomobilizedArmyMessageParser parser) {
        this.parser = parser;
    }

    @Override
    public ArmyItem parse(JsonElement element) {
        JsonObject object = element.getAsJsonObject();
        ArmyItem entityItem = new ArmyItem();
        JsonPrimitive field = parser.getPrimitive(object, "type");
        entityItem.setType(field != null ? field.getAsString() : null);
        field = parser.getPrimitive(object, "name");
        entityItem.setName(field != null ? field.getAsString() : null);
        field = parser.getPrimitive(object, "descriptionArray");
        entityItem.setDescriptionArray(field != null ? field.getAsString() : null);
        field = parser.getPrimitive(object, "count");
        // When getPrimitive returns null for count, the item gets 0, the same value as an explicit
        // zero in the JSON.
        entityItem.setCount(field != null ? field.getAsInt() : 0);
        return entityItem;
    }
}
