/*
 * Copies the single "isValid" flag of a registration response into a LoginRegistrationPassEntity.
 */
package app.parse.login;

import app.json.BaseResponseParser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.login.register.LoginRegistrationPassEntity;

public class RegistrationPassParser extends BaseResponseParser {
	@Override
	public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
		LoginRegistrationPassEntity entity = new LoginRegistrationPassEntity();
		JsonPrimitive jsonPrimitive = getPrimitive(jsonObject, "isValid");
		// Without an "isValid" value from getPrimitive the flag is false, so an absent answer
		// counts the same as an explicit false.
		entity.setValid(jsonPrimitive != null ? jsonPrimitive.getAsBoolean() : false);
		return entity;
	}
}
