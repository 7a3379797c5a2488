/*
 * Converts one challengeFriendList element into a FriendItem holding a friend id, name, level and
 * avatar URL. All four are read as strings and are null when absent. Key lookup is delegated to
 * the ChallengeFriendDeserializer given at construction.
 */
package app.parsers.viber;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.viber.ChallengeFriendEntity;

public class ChallengeFriendItemDeserializer implements JsonParserHelper.ElementParser<ChallengeFriendEntity.FriendItem> {

    /**
     * Held only for its getPrimitive helper.
     */
    public final ChallengeFriendDeserializer deserializer;

    public ChallengeFriendItemDeserializer(ChallengeFriendDeserializer deserializer) {
        this.deserializer = deserializer;
    }

    @Override
    public ChallengeFriendEntity.FriendItem parse(JsonElement element) {
        JsonObject jsonObject = element.getAsJsonObject();
        ChallengeFriendEntity.FriendItem item = new ChallengeFriendEntity.FriendItem();
        JsonPrimitive s = deserializer.getPrimitive(jsonObject, "friendId");
        item.setFriendId(s != null ? s.getAsString() : null);

        s = deserializer.getPrimitive(jsonObject, "name");
        item.setName(s != null ? s.getAsString() : null);

        // ioLevel is kept as a string here, whereas the ranking item parser reads a key of the
        // same name as an int.
        s = deserializer.getPrimitive(jsonObject, "ioLevel");
        item.setIoLevel(s != null ? s.getAsString() : null);

        s = deserializer.getPrimitive(jsonObject, "avatarUrl");
        item.setAvatarUrl(s != null ? s.getAsString() : null);

        return item;
    }
}
