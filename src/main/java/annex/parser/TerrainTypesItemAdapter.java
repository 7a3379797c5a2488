/*
 * Turns one element of the terrainTypes array into an AnnexAnnexEntity.TerrainTypesItem holding an
 * id and a terrain name, both read as strings through the getPrimitive of the AnnexDeserializer
 * passed in, with null for a null lookup.
 */
package annex.parser;

import app.json.JsonParserHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexAnnexEntity;

public class TerrainTypesItemAdapter implements JsonParserHelper.ElementParser<AnnexAnnexEntity.TerrainTypesItem>
{
	public final AnnexDeserializer annexDeserializer;

	public TerrainTypesItemAdapter(AnnexDeserializer annexDeserializer)
	{
		this.annexDeserializer = annexDeserializer;
	}

	@Override
	public AnnexAnnexEntity.TerrainTypesItem parse(JsonElement jsonElement)
	{
		// getAsJsonObject throws IllegalStateException for a non-object element such as a bare
		// string.
		JsonObject jsonObject = jsonElement.getAsJsonObject();
		AnnexAnnexEntity.TerrainTypesItem item = new AnnexAnnexEntity.TerrainTypesItem();
		JsonPrimitive primitive;
		primitive = annexDeserializer.getPrimitive(jsonObject, "id");
		// The id is kept as a string, so a numeric id such as 3 arrives as "3".
		item.setId(primitive == null ? null : primitive.getAsString());
		primitive = annexDeserializer.getPrimitive(jsonObject, "terrainName");
		item.setTerrainName(primitive == null ? null : primitive.getAsString());
		return item;
	}
}
