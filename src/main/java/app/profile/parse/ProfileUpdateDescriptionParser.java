/*
 * Maps the reply to a profile description update into a MyProfileUpdateDescriptionEntity by
 * reading four flat values with getPrimitive. An absent text value becomes null and an absent ban
 * flag becomes false, so a missing flag reads as not banned.
 */
package app.profile.parse;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.profile.MyProfileUpdateDescriptionEntity;

public class ProfileUpdateDescriptionParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(com.google.gson.JsonObject jsonObject, Type type, com.google.gson.JsonDeserializationContext jsonDeserializationContext) {
        MyProfileUpdateDescriptionEntity myProfileUpdateDescriptionEntity = new MyProfileUpdateDescriptionEntity();

        com.google.gson.JsonPrimitive jsonPrimitive = getPrimitive(jsonObject, "description");
        myProfileUpdateDescriptionEntity.setDescription(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);
        // Gson's getAsBoolean parses a string flag with Boolean.parseBoolean, so "TRUE" counts as
        // banned, while "1" or "yes" counts as not banned.
        jsonPrimitive = getPrimitive(jsonObject, "isDescriptionBanned");
        myProfileUpdateDescriptionEntity.setDescriptionBanned(jsonPrimitive != null ? jsonPrimitive.getAsBoolean() : false);
        jsonPrimitive = getPrimitive(jsonObject, "imageUrl");
        myProfileUpdateDescriptionEntity.setImageUrl(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);
        jsonPrimitive = getPrimitive(jsonObject, "isAvatarBanned");
        myProfileUpdateDescriptionEntity.setAvatarBanned(jsonPrimitive != null ? jsonPrimitive.getAsBoolean() : false);

        return myProfileUpdateDescriptionEntity;
    }
}
