/*
 * Reduces a generic request response to a RequestResultEntity holding the success flag, which
 * defaults to false when the key is absent.
 */
package l.a.a.a.p.results;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;

public class RequestResultParser extends BaseResponseParser {

	@Override
	public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
		RequestResultEntity entity = new RequestResultEntity();
		JsonPrimitive success = getPrimitive(jsonObject, "success");
		// Gson's getAsBoolean parses a string primitive, so a quoted "true" also counts as
		// success, while a number such as 1 reads as false.
		entity.setSuccess(success != null ? success.getAsBoolean() : false);
		return entity;
	}

}
