/*
 * Parses one location element into a LocationsItem: first its name, then its own army array, whose
 * elements go to a fresh AutomobilizedArmyParser built on the same top-level message parser.
 */
package app.messages.parsers;

import java.io.Serializable;

import app.json.JsonParserHelper.ElementParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemAutomobilizedArmyEntity.LocationsItem;

public class AutomobilizedLocationParser implements ElementParser<LocationsItem> {

    public final AutomobilizedArmyMessageParser parser;

    public AutomobilizedLocationParser(AutomobilizedArmyMessageParser parser) {
        this.parser = parser;
    }

    @Override
    public LocationsItem parse(JsonElement element) {
        JsonObject object = element.getAsJsonObject();
        LocationsItem entityItem = new LocationsItem();
        JsonPrimitive field = parser.getPrimitive(object, "name");
        entityItem.setName(field != null ? field.getAsString() : null);
        // parseTypedArray is called on the owning parser, since this class has no array helper of
        // its own, and the army parser gets that same owner passed on.
        entityItem.setArmy(parser.parseTypedArray(object, "army", new AutomobilizedArmyParser(parser)));
        return entityItem;
    }
}
