/*
 * Builds an AvatarsEntity from a response object by passing its avatars array to the base class's
 * typed-array parsing, with an AvatarParser that reads each element through this same parser.
 */
package app.profile.parse;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvcfork.entity.profile.AvatarsEntity;

public class AvatarsParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
        AvatarsEntity entity = new AvatarsEntity();
        entity.setAvatars(parseTypedArray(jsonObject, "avatars", new AvatarParser(this)));
        return entity;
    }
}
