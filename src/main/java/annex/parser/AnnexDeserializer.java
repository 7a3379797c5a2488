/*
 * Builds an AnnexAnnexEntity from two flags and two arrays, terrainTypes and terrainBonuses, each
 * parsed by parseTypedArray with an adapter that reads element fields through this deserializer's
 * getPrimitive.
 */
package annex.parser;

import app.json.BaseResponseParser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexAnnexEntity;

public class AnnexDeserializer extends BaseResponseParser
{
	@Override
	public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext jsonDeserializationContext)
	{
		AnnexAnnexEntity entity = new AnnexAnnexEntity();
		JsonPrimitive primitive;

		primitive = getPrimitive(json, "hasModifiers");
		entity.setHasModifiers(primitive == null ? false : primitive.getAsBoolean());

		primitive = getPrimitive(json, "hasNPC");
		entity.setHasNPC(primitive == null ? false : primitive.getAsBoolean());

		// Both adapters hold this instance for their lookups, so they are created fresh on every
		// call rather than shared.
		TerrainTypesItemAdapter terrainTypesItemAuthor = new TerrainTypesItemAdapter(this);
		entity.setTerrainTypes(parseTypedArray(json, "terrainTypes", terrainTypesItemAuthor));

		TerrainBonusesItemAdapter terrainBonusesItemAuthor = new TerrainBonusesItemAdapter(this);
		entity.setTerrainBonuses(parseTypedArray(json, "terrainBonuses", terrainBonusesItemAuthor));

		return entity;
	}
}
