/*
 * Reads a response holding a single success flag into its message entity. An absent flag is stored
 * as false, so a reply without the key is treated the same as a failed one.
 */
package app.parsers.viber;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.viber.ViberMessageEntity;

public class ViberMessageDeserializer extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
        ViberMessageEntity entity = new ViberMessageEntity();
        JsonPrimitive s = getPrimitive(jsonObject, "success");
        entity.setSuccess(s != null ? s.getAsBoolean() : false);
		return entity;
	}
}
