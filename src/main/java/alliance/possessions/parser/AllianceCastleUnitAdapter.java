/*
 * Turns one element of a castle's units array into an AllianceCastleEntity.UnitsItem, reading
 * type, count and garrison flag through the getPrimitive of the AllianceCastleDeserializer passed
 * to its constructor, with null, 0 or false when a lookup returns null.
 */
package alliance.possessions.parser;

import app.json.JsonParserHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.alliance.possessions.AllianceCastleEntity;

public class AllianceCastleUnitAdapter implements JsonParserHelper.ElementParser<AllianceCastleEntity.UnitsItem>
{
	public final AllianceCastleDeserializer castleDeserializer;

	public AllianceCastleUnitAdapter(AllianceCastleDeserializer castleDeserializer)
	{
		this.castleDeserializer = castleDeserializer;
	}

	@Override
	public AllianceCastleEntity.UnitsItem parse(JsonElement jsonElement)
	{
		// getAsJsonObject throws IllegalStateException for an element that is not an object, such
		// as a bare number or a JSON null, and that exception propagates out of parse.
		JsonObject jsonObject = jsonElement.getAsJsonObject();
		AllianceCastleEntity.UnitsItem item = new AllianceCastleEntity.UnitsItem();
		JsonPrimitive primitive;
		primitive = castleDeserializer.getPrimitive(jsonObject, "type");
		item.setType(primitive == null ? null : primitive.getAsString());
		primitive = castleDeserializer.getPrimitive(jsonObject, "count");
		item.setCount(primitive == null ? 0 : primitive.getAsInt());
		primitive = castleDeserializer.getPrimitive(jsonObject, "isInGarrison");
		item.setInGarrison(primitive == null ? false : primitive.getAsBoolean());
		return item;
	}
}
