/*
 * Turns a privacy response into a PrivacyEntity. createEntity reads the nested settingsList object
 * and maps two of its numbered entries to the primary and secondary toggles through parseSetting.
 * It then copies five top-level fields, falling back to null, 0 or false when getPrimitive returns
 * nothing. parseSetting is public and final, so every toggle is read by the same logic and
 * subclasses can't change it.
 */
package app.gdpr;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.gdpr.PrivacyEntity;

public class PrivacyParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject converted, Type returnType, JsonDeserializationContext context) {
        PrivacyEntity entity = new PrivacyEntity();
        PrivacyEntity.Settings settings = new PrivacyEntity.Settings();
        // settingsList must be a JSON object here: if the key is absent, getAsJsonObject returns
        // null and the lookups below fail with a NullPointerException.
        JsonObject settingsList = converted.getAsJsonObject("settingsList");

        // Setting 1 is parsed but its result is not stored
        parseSetting(settingsList.getAsJsonObject(String.valueOf(1)));
        // Entries are looked up by string key, so entry "3" becomes primary and entry "8" becomes
        // secondary, whatever order they have in the JSON.
        settings.primary = parseSetting(settingsList.getAsJsonObject(String.valueOf(3)));
        settings.secondary = parseSetting(settingsList.getAsJsonObject(String.valueOf(8)));
        entity.setSettings(settings);

        JsonPrimitive email = getPrimitive(converted, "email");
        entity.setEmail(email == null ? null : email.getAsString());

        JsonPrimitive exportDataDays = getPrimitive(converted, "exportDataDays");
        // A missing exportDataDays becomes 0, which can't be told apart from an explicit 0.
        entity.setExportDataDays(exportDataDays == null ? 0 : exportDataDays.getAsInt());

        JsonPrimitive canCancel = getPrimitive(converted, "canCancel");
        // Short-circuits so that canCancel is true only when the primitive exists and reads as
        // true; Gson reads a string such as "yes" as false.
        entity.setCanCancel(canCancel != null && canCancel.getAsBoolean());

        JsonPrimitive requestDate = getPrimitive(converted, "requestDate");
        entity.setRequestDate(requestDate == null ? null : requestDate.getAsString());

        JsonPrimitive hasPassword = getPrimitive(converted, "hasPassword");
        entity.setHasPassword(hasPassword != null && hasPassword.getAsBoolean());

        return entity;
    }

    public final PrivacyEntity.Toggle parseSetting(JsonObject setting) {
        PrivacyEntity.Toggle option = new PrivacyEntity.Toggle();

        // id, categoryId and version are read but not stored
        JsonPrimitive id = getPrimitive(setting, "id");
        if (id != null) {
            id.getAsInt();
        }
        JsonPrimitive categoryId = getPrimitive(setting, "categoryId");
        if (categoryId != null) {
            categoryId.getAsInt();
        }
        JsonPrimitive version = getPrimitive(setting, "version");
        if (version != null) {
            version.getAsInt();
        }
        JsonPrimitive value = getPrimitive(setting, "value");
        // Only value reaches the Toggle; when it is missing, enabled stays false.
        option.enabled = value != null && value.getAsBoolean();

        return option;
    }
}
