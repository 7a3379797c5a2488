/*
 * Copies the "isUsed" and "success" flags of a registration response into a
 * LoginRegistrationUserEntity; no other keys are read.
 */
package app.parse.login;

import app.json.BaseResponseParser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.login.register.LoginRegistrationUserEntity;

public class RegistrationUserParser extends BaseResponseParser {
	@Override
	public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
		LoginRegistrationUserEntity entity = new LoginRegistrationUserEntity();
		// Both flags default to false independently, so a response with only {"success":true}
		// gives used false and success true.
		JsonPrimitive jsonPrimitive = getPrimitive(jsonObject, "isUsed");
		entity.setUsed(jsonPrimitive != null ? jsonPrimitive.getAsBoolean() : false);
		jsonPrimitive = getPrimitive(jsonObject, "success");
		entity.setSuccess(jsonPrimitive != null ? jsonPrimitive.getAsBoolean() : false);
		return entity;
	}
}
