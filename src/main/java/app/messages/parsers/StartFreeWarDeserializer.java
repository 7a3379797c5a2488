/*
 * Builds a StartFreeWarEntity from a JSON message that holds two side blocks. Each block carries
 * an id, name, member count, points, military points, avatar URL and standings. Both blocks are
 * read by the same sequence of getPrimitive calls into their own nested types, and one
 * JsonPrimitive variable is reused for every read. A missing block leaves that side null on the
 * entity; a missing key inside a block gives 0 for numbers and null for text.
 */
package app.messages.parsers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.StartFreeWarEntity;

public class StartFreeWarDeserializer extends BaseResponseParser {
	@Override
	public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
		StartFreeWarEntity entity = new StartFreeWarEntity();
		JsonPrimitive s;
		JsonObject subObject = getObject(jsonObject, "attacker");
		// Stays null unless the first sub-object is present, so code reading the entity must allow
		// either side to be null.
		StartFreeWarEntity.Attacker attacker = null;
		if (subObject != null) {
			attacker = new StartFreeWarEntity.Attacker();
			s = getPrimitive(subObject, "id");
			attacker.setId(s != null ? s.getAsInt() : 0);

			s = getPrimitive(subObject, "name");
			attacker.setName(s != null ? s.getAsString() : null);

			s = getPrimitive(subObject, "members");
			attacker.setMembers(s != null ? s.getAsInt() : 0);

			s = getPrimitive(subObject, "points");
			attacker.setPoints(s != null ? s.getAsInt() : 0);

			s = getPrimitive(subObject, "militaryPoints");
			attacker.setMilitaryPoints(s != null ? s.getAsInt() : 0);

			s = getPrimitive(subObject, "avatarURL");
			attacker.setAvatarURL(s != null ? s.getAsString() : null);

			s = getPrimitive(subObject, "standings");
			attacker.setStandings(s != null ? s.getAsInt() : 0);

		}
		entity.setAttacker(attacker);

		StartFreeWarEntity.Defender defender = null;
		// subObject is reassigned here, so the first block has to be fully read before this lookup
		// replaces it.
		subObject = getObject(jsonObject, "defender");
		if (subObject != null) {
			defender = new StartFreeWarEntity.Defender();
			s = getPrimitive(subObject, "id");
			defender.setId(s != null ? s.getAsInt() : 0);

			s = getPrimitive(subObject, "name");
			defender.setName(s != null ? s.getAsString() : null);

			s = getPrimitive(subObject, "members");
			defender.setMembers(s != null ? s.getAsInt() : 0);

			s = getPrimitive(subObject, "points");
			defender.setPoints(s != null ? s.getAsInt() : 0);

			s = getPrimitive(subObject, "militaryPoints");
			defender.setMilitaryPoints(s != null ? s.getAsInt() : 0);

			s = getPrimitive(subObject, "avatarURL");
			defender.setAvatarURL(s != null ? s.getAsString() : null);

			s = getPrimitive(subObject, "standings");
			defender.setStandings(s != null ? s.getAsInt() : 0);
		}
		entity.setDefender(defender);
		return entity;
	}
}
