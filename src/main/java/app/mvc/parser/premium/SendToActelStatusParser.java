/*
 * Maps a response that carries a single success flag into a SendToActelStatusEntity.
 */
package app.mvc.parser.premium;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.premium.SendToActelStatusEntity;

import app.json.BaseResponseParser;

public class SendToActelStatusParser extends BaseResponseParser {

	@Override
	public BaseEntity createEntity(JsonObject object, Type type, JsonDeserializationContext context) {
		SendToActelStatusEntity sendToActelStatusEntity = new SendToActelStatusEntity();
		JsonPrimitive success = getPrimitive(object, "success");
		// A missing success reads as false, so an absent flag cannot be told apart from an
		// explicit false.
		sendToActelStatusEntity.setSuccess(success != null && success.getAsBoolean());
		return sendToActelStatusEntity;
	}
}
