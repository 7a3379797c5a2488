/*
 * Reads an infiltration result into an InfiltrateSpiesEntity, setting only its success flag.
 */
package app.espionage;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.InfiltrateSpiesEntity;

public class InfiltrateSpiesParser extends BaseResponseParser {
	@Override
	public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
		InfiltrateSpiesEntity infiltrateSpiesEntity = new InfiltrateSpiesEntity();
		JsonPrimitive isSuccessfull = getPrimitive(jsonObject, "isSuccessfull");
		// The key must match "isSuccessfull" exactly; when getPrimitive finds nothing, the flag
		// stays false, the same as an explicit failure.
		infiltrateSpiesEntity.setSuccessfull(isSuccessfull != null ? isSuccessfull.getAsBoolean() : false);
		return infiltrateSpiesEntity;
	}
}
