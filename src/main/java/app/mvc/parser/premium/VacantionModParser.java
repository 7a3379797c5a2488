/*
 * Builds a VacantionModEntity from a response holding the diamond balance, an activation cost,
 * whether activation is allowed and a minimum hour count. Each field is read on its own, so a
 * partial response still produces an entity, with 0 or false in the missing slots.
 */
package app.mvc.parser.premium;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.premium.VacantionModEntity;

import app.json.BaseResponseParser;

public class VacantionModParser extends BaseResponseParser {

	@Override
	public BaseEntity createEntity(JsonObject element, Type type, JsonDeserializationContext context) {
		VacantionModEntity vacantionModEntity = new VacantionModEntity();
		JsonPrimitive availableDiamonds = getPrimitive(element, "availableDiamonds");
		vacantionModEntity.setAvailableDiamonds(availableDiamonds != null ? availableDiamonds.getAsInt() : 0);
		JsonPrimitive diamondsCost = getPrimitive(element, "diamondsCost");
		vacantionModEntity.setDiamondsCost(diamondsCost != null ? diamondsCost.getAsInt() : 0);
		JsonPrimitive canActivate = getPrimitive(element, "canActivate");
		// An absent canActivate reads as false, the same as an explicit false.
		vacantionModEntity.setCanActivate(canActivate != null && canActivate.getAsBoolean());
		JsonPrimitive minimumHours = getPrimitive(element, "minimumHours");
		// A minimumHours of 0 can come from an explicit zero or from a missing key; the entity
		// cannot tell which.
		vacantionModEntity.setMinimumHours(minimumHours != null ? minimumHours.getAsInt() : 0);
		return vacantionModEntity;
	}
}
