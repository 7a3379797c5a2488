/*
 * Builds an InfluenceCastlesEntity holding the realm-lord flag, its remaining time and the castles
 * list, whose elements are parsed by a CastlesItemAdapter sharing this deserializer's
 * getPrimitive.
 */
package alliance.possessions.parser;

import app.json.BaseResponseParser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.alliance.possessions.InfluenceCastlesEntity;

public class InfluenceCastlesDeserializer extends BaseResponseParser
{
	@Override
	public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext jsonDeserializationContext)
	{
		InfluenceCastlesEntity entity = new InfluenceCastlesEntity();
		JsonPrimitive primitive;

		primitive = getPrimitive(json, "isLordsOfTheRealmActivated");
		entity.setLordsOfTheRealmActivated(primitive == null ? false : primitive.getAsBoolean());

		primitive = getPrimitive(json, "lordOfTheRealmTimeLeft");
		// A missing time becomes 0, the same value an expired timer would carry.
		entity.setLordOfTheRealmTimeLeft(primitive == null ? 0 : primitive.getAsInt());

		// The adapter needs this instance for its field lookups, so it is built on each call.
		entity.setCastles(parseTypedArray(json, "castles", new CastlesItemAdapter(this)));

		return entity;
	}
}
