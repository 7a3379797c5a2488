/*
 * Reads a registration response into a LoginRegistrationEmailEntity: a validity flag plus the
 * terms-of-use and privacy-policy texts.
 */
package app.parse.login;

import app.json.BaseResponseParser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.login.register.LoginRegistrationEmailEntity;

public class RegistrationEmailParser extends BaseResponseParser {

	@Override
	public BaseEntity createEntity(JsonObject jsonObject, Type type,
			JsonDeserializationContext context) {
		LoginRegistrationEmailEntity entity = new LoginRegistrationEmailEntity();
		// isValid falls back to false when getPrimitive returns null, while the two texts fall
		// back to null. The fields are independent, so callers must handle null texts even when
		// the flag is true.
		JsonPrimitive jsonPrimitive = getPrimitive(jsonObject, "isValid");
		entity.setValid(jsonPrimitive != null ? jsonPrimitive.getAsBoolean() : false);
		jsonPrimitive = getPrimitive(jsonObject, "termsOfUse");
		entity.setTermsOfUse(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);
		jsonPrimitive = getPrimitive(jsonObject, "privacyPolicy");
		entity.setPrivacyPolicy(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);

		return entity;
	}
}
