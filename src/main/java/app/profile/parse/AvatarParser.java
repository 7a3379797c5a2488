/*
 * Turns one JSON object from the avatars array into an Avatar, reading its id and image through
 * the owning AvatarsParser's getPrimitive lookup, where a missing key gives 0 or null.
 * AvatarsParser creates one and hands it to its typed-array parsing.
 */
package app.profile.parse;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvcfork.entity.profile.AvatarsEntity;

public class AvatarParser implements JsonParserHelper.ElementParser<AvatarsEntity.Avatar> {
    public final AvatarsParser parser;

    public AvatarParser(AvatarsParser parser){
        this.parser = parser;
    }
    @Override
    public AvatarsEntity.Avatar parse(JsonElement jsonElement) {
        AvatarsEntity.Avatar item = null;
        // A null element yields null. Any other element must be a JSON object, since Gson's
        // getAsJsonObject throws IllegalStateException for arrays or bare values.
        if (jsonElement != null) {
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            AvatarsEntity.Avatar avatar = new AvatarsEntity.Avatar();
            JsonPrimitive primitive = parser.getPrimitive(jsonObject, "id");
            avatar.setId(primitive != null ? primitive.getAsInt() : 0);
            primitive = parser.getPrimitive(jsonObject, "image");
            avatar.setImage(primitive != null ? primitive.getAsString() : null);
            item = avatar;
        }
        return item;
    }
}
