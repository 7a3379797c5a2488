/*
 * Reads the success flag of a gift claim response into a ChristmasGiftClaimEntity.
 */
package app.parser.christmas;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.christmasGift.ChristmasGiftClaimEntity;

public class ChristmasGiftClaimParser extends BaseResponseParser {

	@Override
	public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
		ChristmasGiftClaimEntity entity = new ChristmasGiftClaimEntity();
		// Fetched once and held in a local, so the null check and the read use the same value.
		JsonPrimitive success = getPrimitive(jsonObject, "success");
		// A missing flag counts as a failed claim. A string value is parsed with
		// Boolean.parseBoolean.
		entity.setSuccess(success != null? success.getAsBoolean() : false);
		return entity;
	}
}
