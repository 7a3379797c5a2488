/*
 * Reads a code redemption result: a message, null when absent, and a success flag. The flag
 * defaults to false, so a response without it counts as unsuccessful.
 */
package app.mvc.parser.premium;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvcfork.entity.premium.RedeemEntity;

public class RedeemParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject response, Type type, JsonDeserializationContext context) {
        RedeemEntity entity = new RedeemEntity();
        JsonPrimitive primitive;

        primitive = getPrimitive(response, "message");
        entity.setMessage(primitive != null ? primitive.getAsString() : null);

        primitive = getPrimitive(response, "success");
        entity.setSuccess(primitive != null ? primitive.getAsBoolean() : false);

        return entity;
    }
}
