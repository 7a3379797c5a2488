/*
 * Builds a RallyPointEntity from flat JSON by reading ownership, name, distance, alliance and
 * permission flags through the inherited getPrimitive, storing null, 0 or false when a lookup
 * returns null. No nested objects or arrays are read, so every key sits at the top level of the
 * object passed in.
 */
package alliance.possessions.parser;

import app.json.BaseResponseParser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.alliance.possessions.RallyPointEntity;

public class RallyPointDeserializer extends BaseResponseParser
{
	@Override
	public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext jsonDeserializationContext)
	{
		RallyPointEntity entity = new RallyPointEntity();
		JsonPrimitive primitive;

		primitive = getPrimitive(json, "isOwn");
		// The "isOwn" key feeds setOwn; as with the other flags, a missing key and an explicit
		// false give the same result.
		entity.setOwn(primitive == null ? false : primitive.getAsBoolean());

		primitive = getPrimitive(json, "name");
		entity.setName(primitive == null ? null : primitive.getAsString());

		primitive = getPrimitive(json, "distance");
		// getAsInt accepts numeric strings, so "250" gives 250, while a fractional or non-numeric
		// value is not defaulted to 0.
		entity.setDistance(primitive == null ? 0 : primitive.getAsInt());

		primitive = getPrimitive(json, "allianceName");
		entity.setAllianceName(primitive == null ? null : primitive.getAsString());

		primitive = getPrimitive(json, "allianceId");
		// Absent alliance data leaves allianceName null and allianceId 0 independently, so one may
		// be set without the other.
		entity.setAllianceId(primitive == null ? 0 : primitive.getAsInt());

		primitive = getPrimitive(json, "canAttack");
		entity.setCanAttack(primitive == null ? false : primitive.getAsBoolean());

		primitive = getPrimitive(json, "canSpy");
		entity.setCanSpy(primitive == null ? false : primitive.getAsBoolean());

		primitive = getPrimitive(json, "canDonate");
		entity.setCanDonate(primitive == null ? false : primitive.getAsBoolean());

		primitive = getPrimitive(json, "canAddBookmark");
		entity.setCanAddBookmark(primitive == null ? false : primitive.getAsBoolean());

		primitive = getPrimitive(json, "canDestroy");
		entity.setCanDestroy(primitive == null ? false : primitive.getAsBoolean());

		primitive = getPrimitive(json, "isMemberCandidate");
		entity.setMemberCandidate(primitive == null ? false : primitive.getAsBoolean());

		return entity;
	}
}
