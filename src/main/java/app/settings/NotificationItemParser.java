/*
 * Turns one element of the notifications array into a NotificationsItem; OtherSettingsParser
 * passes an instance to parseTypedArray. The type becomes an int that defaults to 0, and the value
 * becomes a boolean that defaults to false.
 */
package app.settings;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.settings.OtherSettingsEntity;

public class NotificationItemParser implements JsonParserHelper.ElementParser<OtherSettingsEntity.NotificationsItem> {
    public final OtherSettingsParser parser;

    public NotificationItemParser(OtherSettingsParser parser) {
        this.parser = parser;
    }

    @Override
    public OtherSettingsEntity.NotificationsItem parse(JsonElement element) {
        // Throws IllegalStateException when the element is not a JSON object.
        JsonObject object = element.getAsJsonObject();
        OtherSettingsEntity.NotificationsItem item = new OtherSettingsEntity.NotificationsItem();
        JsonPrimitive type = parser.getPrimitive(object, "type");
        item.setType(type != null ? type.getAsInt() : 0);
        JsonPrimitive value = parser.getPrimitive(object, "value");
        // Gson reads only the text "true" (in any letter case) or a JSON true as true, so a value
        // of 1 gives false.
        item.setValue(value != null ? value.getAsBoolean() : false);
        return item;
    }
}
