/*
 * Builds an OtherSettingsEntity from the notifications array, which is parsed element by element
 * through NotificationItemParser, and from the canUnregister flag.
 */
package app.settings;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.settings.OtherSettingsEntity;

public class OtherSettingsParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject converted, Type returnType, JsonDeserializationContext context) {
        OtherSettingsEntity entity = new OtherSettingsEntity();
        entity.setNotifications(parseTypedArray(converted, "notifications",
                new NotificationItemParser(this)));
        JsonPrimitive canUnregister = getPrimitive(converted, "canUnregister");
        // A missing canUnregister flag is treated as false.
        entity.setCanUnregister(canUnregister != null && canUnregister.getAsBoolean());
        return entity;
    }
}
