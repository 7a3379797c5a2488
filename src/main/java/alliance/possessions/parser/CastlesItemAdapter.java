/*
 * Turns one element of the influence castles array into an InfluenceCastlesEntity.CastlesItem,
 * reading every field through the getPrimitive of the InfluenceCastlesDeserializer given to the
 * constructor, with null, 0, 0.0 or false for a null lookup.
 */
package alliance.possessions.parser;

import app.json.JsonParserHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.alliance.possessions.InfluenceCastlesEntity;

public class CastlesItemAdapter implements JsonParserHelper.ElementParser<InfluenceCastlesEntity.CastlesItem>
{
	public final InfluenceCastlesDeserializer castlesDeserializer;

	public CastlesItemAdapter(InfluenceCastlesDeserializer castlesDeserializer)
	{
		this.castlesDeserializer = castlesDeserializer;
	}

	@Override
	public InfluenceCastlesEntity.CastlesItem parse(JsonElement jsonElement)
	{
		// A non-object element, including a JSON null, makes getAsJsonObject throw
		// IllegalStateException out of parse.
		JsonObject jsonObject = jsonElement.getAsJsonObject();
		InfluenceCastlesEntity.CastlesItem item = new InfluenceCastlesEntity.CastlesItem();
		JsonPrimitive primitive;
		primitive = castlesDeserializer.getPrimitive(jsonObject, "influence");
		// Influence values are read as doubles, so 12.5 keeps its fraction; a missing value
		// becomes 0.0, the same as a real zero.
		item.setInfluence(primitive == null ? 0.0 : primitive.getAsDouble());
		primitive = castlesDeserializer.getPrimitive(jsonObject, "color");
		item.setColor(primitive == null ? null : primitive.getAsString());
		primitive = castlesDeserializer.getPrimitive(jsonObject, "totalAllianceInfluence");
		item.setTotalAllianceInfluence(primitive == null ? 0.0 : primitive.getAsDouble());
		primitive = castlesDeserializer.getPrimitive(jsonObject, "y");
		item.setY(primitive == null ? 0 : primitive.getAsInt());
		primitive = castlesDeserializer.getPrimitive(jsonObject, "allianceName");
		item.setAllianceName(primitive == null ? null : primitive.getAsString());
		primitive = castlesDeserializer.getPrimitive(jsonObject, "id");
		// Unlike allianceId below, the castle id is kept as a string, so a numeric id such as 42
		// is stored as "42".
		item.setId(primitive == null ? null : primitive.getAsString());
		primitive = castlesDeserializer.getPrimitive(jsonObject, "x");
		item.setX(primitive == null ? 0 : primitive.getAsInt());
		primitive = castlesDeserializer.getPrimitive(jsonObject, "canSpy");
		item.setCanSpy(primitive == null ? false : primitive.getAsBoolean());
		primitive = castlesDeserializer.getPrimitive(jsonObject, "allianceId");
		// A missing allianceId gives 0, which the item cannot tell apart from an alliance whose id
		// is really 0.
		item.setAllianceId(primitive == null ? 0 : primitive.getAsInt());
		primitive = castlesDeserializer.getPrimitive(jsonObject, "canAttack");
		item.setCanAttack(primitive == null ? false : primitive.getAsBoolean());
		return item;
	}
}
