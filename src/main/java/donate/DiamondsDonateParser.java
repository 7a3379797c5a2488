/*
 * Builds a DiamondsDonateEntity from a donation response: the available diamond balance plus a
 * list of national teams. NationalTeamItemParser reads each team element and is bound to this
 * parser so it can use the field lookup helpers.
 */
package donate;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.premium.diamonds.donate.DiamondsDonateEntity;

public class DiamondsDonateParser extends BaseResponseParser {

	@Override
	public BaseEntity createEntity(JsonObject object, Type type, JsonDeserializationContext context) {
		DiamondsDonateEntity diamondsDonateEntity = new DiamondsDonateEntity();
		JsonPrimitive availableDiamonds = getPrimitive(object, "availableDiamonds");
		diamondsDonateEntity.setAvailableDiamonds(availableDiamonds != null ? availableDiamonds.getAsInt() : 0);
		// Unlike the has()-guarded lists in other parsers, parseTypedArray is called
		// unconditionally, so whatever it returns for a missing nationalTeams key goes straight
		// into the entity.
		diamondsDonateEntity.setNationalTeams(parseTypedArray(object, "nationalTeams", new NationalTeamItemParser(this)));
		return diamondsDonateEntity;
	}
}
