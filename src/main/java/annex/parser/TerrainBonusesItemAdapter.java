/*
 * Turns one element of the annex terrainBonuses array into an AnnexAnnexEntity.TerrainBonusesItem,
 * reading text, value and the contributing flag through the getPrimitive of the AnnexDeserializer
 * passed in, with null or false for a null lookup.
 */
package annex.parser;

import app.json.JsonParserHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexAnnexEntity;

public class TerrainBonusesItemAdapter implements JsonParserHelper.ElementParser<AnnexAnnexEntity.TerrainBonusesItem>
{
	public final AnnexDeserializer annexDeserializer;

	public TerrainBonusesItemAdapter(AnnexDeserializer annexDeserializer)
	{
		this.annexDeserializer = annexDeserializer;
	}

	@Override
	public AnnexAnnexEntity.TerrainBonusesItem parse(JsonElement jsonElement)
	{
		// A non-object element, including a JSON null, makes getAsJsonObject throw
		// IllegalStateException out of parse.
		JsonObject jsonObject = jsonElement.getAsJsonObject();
		AnnexAnnexEntity.TerrainBonusesItem item = new AnnexAnnexEntity.TerrainBonusesItem();
		JsonPrimitive primitive;
		primitive = annexDeserializer.getPrimitive(jsonObject, "text");
		item.setText(primitive == null ? null : primitive.getAsString());
		primitive = annexDeserializer.getPrimitive(jsonObject, "value");
		item.setValue(primitive == null ? null : primitive.getAsString());
		primitive = annexDeserializer.getPrimitive(jsonObject, "isContributing");
		// A missing flag and an explicit false both give false, so the item cannot tell the two
		// apart.
		item.setContributing(primitive == null ? false : primitive.getAsBoolean());
		return item;
	}
}
