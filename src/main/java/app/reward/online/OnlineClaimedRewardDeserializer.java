/*
 * Reads a claim response into an OnlineClaimedRewardEntity holding a success flag and a message
 * text.
 */
package app.reward.online;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.cydeNex.OnlineClaimedRewardEntity;

public class OnlineClaimedRewardDeserializer extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject json, Type typeOfT, JsonDeserializationContext context) {

        OnlineClaimedRewardEntity entity = new OnlineClaimedRewardEntity();
        // The toast text is taken from the first entry of "messages"
        JsonArray messages = json.has("messages") && json.get("messages").isJsonArray() ? json.getAsJsonArray("messages") : null;
        // Only the first message is used, and it must be a JSON object; with entries A and B, only
        // the text of A is kept.
        JsonPrimitive text = messages != null && messages.size() > 0
                ? getPrimitive(messages.get(0).getAsJsonObject(), "text") : null;
        entity.setTostMessage(text != null ? text.getAsString() : null);
        JsonPrimitive success = getPrimitive(json, "success");
        entity.setSuccessfull(success != null ? success.getAsBoolean() : false);
        return entity;
    }
}
