/*
 * Builds a ChallengeFriendEntity from a paged friend list response that holds an isLastPage flag
 * and the challengeFriendList array; the flag is false when absent.
 */
package app.parsers.viber;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.viber.ChallengeFriendEntity;

public class ChallengeFriendDeserializer extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
        ChallengeFriendEntity entity = new ChallengeFriendEntity();
        JsonPrimitive s = getPrimitive(jsonObject, "isLastPage");
        entity.setLastPage(s != null ? s.getAsBoolean() : false);
        // Each array element goes through a ChallengeFriendItemDeserializer bound to this parser,
        // and that item parser uses this parser's getPrimitive.
        entity.setFriends(parseTypedArray(jsonObject, "challengeFriendList", new ChallengeFriendItemDeserializer(this)));
        return entity;
    }
}
