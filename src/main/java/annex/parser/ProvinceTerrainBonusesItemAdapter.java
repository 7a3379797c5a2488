/*
 * Turns one element of a province's terrainBonuses array into an
 * AnnexProvinceEntity.TerrainBonusesItem, reading text, value and the contributing flag through
 * the getPrimitive of the AnnexProvinceDeserializer passed in, with null or false for a null
 * lookup.
 */
package annex.parser;

import app.json.JsonParserHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexProvinceEntity;

public class ProvinceTerrainBonusesItemAdapter implements JsonParserHelper.ElementParser<AnnexProvinceEntity.TerrainBonusesItem>
{
	public final AnnexProvinceDeserializer provinceDeserializer;

	public ProvinceTerrainBonusesItemAdapter(AnnexProvinceDeserializer provinceDeserializer)
	{
		this.provinceDeserializer = provinceDeserializer;
	}

	@Override
	public AnnexProvinceEntity.TerrainBonusesItem parse(JsonElement jsonElement)
	{
		// getAsJsonObject throws IllegalStateException for any element that is not an object, and
		// parse lets it propagate.
		JsonObject jsonObject = jsonElement.getAsJsonObject();
		AnnexProvinceEntity.TerrainBonusesItem item = new AnnexProvinceEntity.TerrainBonusesItem();
		JsonPrimitive primitive;
		primitive = provinceDeserializer.getPrimitive(jsonObject, "text");
		item.setText(primitive == null ? null : primitive.getAsString());
		primitive = provinceDeserializer.getPrimitive(jsonObject, "value");
		// The value is stored as a string, so 10 arrives as "10".
		item.setValue(primitive == null ? null : primitive.getAsString());
		primitive = provinceDeserializer.getPrimitive(jsonObject, "isContributing");
		// The key "isContributing" feeds setContributing; "true" as a string is also read as true
		// by getAsBoolean.
		item.setContributing(primitive == null ? false : primitive.getAsBoolean());
		return item;
	}
}
