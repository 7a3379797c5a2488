/*
 * Builds an AllianceCastleEntity from one JSON object by reading each key through the inherited
 * getPrimitive and storing null, 0 or false whenever that lookup returns null. The units array
 * goes to parseTypedArray with an AllianceCastleUnitAdapter, which reads each element through this
 * deserializer's own getPrimitive, so parent and items follow the same lookup rules.
 */
package alliance.possessions.parser;

import app.json.BaseResponseParser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.alliance.possessions.AllianceCastleEntity;

public class AllianceCastleDeserializer extends BaseResponseParser
{
	@Override
	public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext)
	{
		AllianceCastleEntity entity = new AllianceCastleEntity();
		JsonPrimitive primitive;
		primitive = getPrimitive(jsonObject, "name");
		entity.setName(primitive == null ? null : primitive.getAsString());
		primitive = getPrimitive(jsonObject, "distance");
		// getAsInt also accepts a numeric string, so "12" gives 12, but a non-numeric string
		// throws NumberFormatException rather than falling back to 0.
		entity.setDistance(primitive == null ? 0 : primitive.getAsInt());
		primitive = getPrimitive(jsonObject, "allianceId");
		entity.setAllianceId(primitive == null ? 0 : primitive.getAsInt());
		primitive = getPrimitive(jsonObject, "fortressLevel");
		entity.setFortressLevel(primitive == null ? 0 : primitive.getAsInt());
		primitive = getPrimitive(jsonObject, "owner");
		entity.setOwner(primitive == null ? null : primitive.getAsString());
		primitive = getPrimitive(jsonObject, "isOwn");
		// Gson's getAsBoolean reads a string with Boolean.parseBoolean, so "TRUE" gives true while
		// a number such as 1 gives false.
		entity.setOwn(primitive == null ? false : primitive.getAsBoolean());
		primitive = getPrimitive(jsonObject, "canDonate");
		entity.setCanDonate(primitive == null ? false : primitive.getAsBoolean());
		// The adapter holds this deserializer for its lookups, so it is created per call, tied to
		// this instance.
		AllianceCastleUnitAdapter author = new AllianceCastleUnitAdapter(this);
		entity.setUnits(parseTypedArray(jsonObject, "units", author));
		primitive = getPrimitive(jsonObject, "canAttack");
		entity.setCanAttack(primitive == null ? false : primitive.getAsBoolean());
		primitive = getPrimitive(jsonObject, "canSpy");
		entity.setCanSpy(primitive == null ? false : primitive.getAsBoolean());
		primitive = getPrimitive(jsonObject, "canAddBookmark");
		entity.setCanAddBookmark(primitive == null ? false : primitive.getAsBoolean());
		primitive = getPrimitive(jsonObject, "isMemberCandidate");
		entity.setMemberCandidate(primitive == null ? false : primitive.getAsBoolean());
		return entity;
	}
}
