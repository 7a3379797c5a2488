/*
 * Builds a VaultEntity from a vault response with three optional parts: a diamonds breakdown
 * (available, bought, earned, timed), a timedInfo string, and a timedGroups list read by
 * TimedDiamondParser. Each part is guarded by has(), so an absent key leaves that entity field
 * untouched rather than explicitly set.
 */
package app.mvc.parser.premium;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.premium.VaultEntity;

import app.json.BaseResponseParser;

public class VaultParser extends BaseResponseParser {

	@Override
	public BaseEntity createEntity(JsonObject object, Type type, JsonDeserializationContext context) {
		VaultEntity vaultEntity = new VaultEntity();
		if (object.has("diamonds")) {
			// When present, diamonds must be an object; Gson's getAsJsonObject casts the member
			// and throws ClassCastException for a primitive, an array or JSON null.
			JsonObject diamondsObject = object.getAsJsonObject("diamonds");
			VaultEntity.DiamondsInfo diamondsInfo = new VaultEntity.DiamondsInfo();
			JsonPrimitive available = getPrimitive(diamondsObject, "available");
			diamondsInfo.setAvailable(available != null ? available.getAsInt() : 0);
			JsonPrimitive bought = getPrimitive(diamondsObject, "bought");
			diamondsInfo.setBought(bought != null ? bought.getAsInt() : 0);
			JsonPrimitive earned = getPrimitive(diamondsObject, "earned");
			diamondsInfo.setEarned(earned != null ? earned.getAsInt() : 0);
			JsonPrimitive timed = getPrimitive(diamondsObject, "timed");
			diamondsInfo.setTimed(timed != null ? timed.getAsInt() : 0);
			vaultEntity.setDiamonds(diamondsInfo);
		}
		if (object.has("timedInfo")) {
			JsonPrimitive timedInfo = getPrimitive(object, "timedInfo");
			vaultEntity.setTimedInfo(timedInfo != null ? timedInfo.getAsString() : null);
		}
		if (object.has("timedGroups")) {
			// This parser is passed as the owner so TimedDiamondParser can use its getPrimitive;
			// the list is set only when the key exists.
			vaultEntity.setTimedGroups(parseTypedArray(object, "timedGroups", new TimedDiamondParser(this)));
		}
		return vaultEntity;
	}
}
