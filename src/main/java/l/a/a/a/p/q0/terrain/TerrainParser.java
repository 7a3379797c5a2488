/*
 * Deserializes a terrain response object into a TerrainEntity. Scalar fields are read with
 * getPrimitive, and the optional specialResource object is built inline. The terrainBonuses and
 * foundActions arrays are handed to parseTypedArray with per-element parsers that call back into
 * this instance for their lookups. Absent values fall back to 0, null or false.
 */
package l.a.a.a.p.q0.terrain;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.terrain.TerrainEntity;

/**
 * Terrain parser
 *
 */
public class TerrainParser extends BaseResponseParser {

	@Override
	public BaseEntity createEntity(JsonObject jsonObject, Type typeOfT,
			JsonDeserializationContext context) {
		// The entity is built as a BaseEntity to match the return type, then cast once so the
		// typed setters can be called.
		BaseEntity entity = new TerrainEntity();
		TerrainEntity terrainEntity = (TerrainEntity) entity;

		JsonPrimitive distance = getPrimitive(jsonObject, "distance");
		terrainEntity.setDistance(distance != null ? distance.getAsInt() : 0);

		JsonObject specialResourceObject = getObject(jsonObject,
				"specialResource");
		// Stays null when getObject returns null for specialResource, so callers must handle a
		// terrain without one.
		TerrainEntity.SpecialResource specialResource = null;
		if (specialResourceObject != null) {
			specialResource = new TerrainEntity.SpecialResource();

			JsonPrimitive id = getPrimitive(specialResourceObject, "id");
			specialResource.setId(id != null ? id.getAsInt() : 0);

			JsonPrimitive name = getPrimitive(specialResourceObject, "name");
			specialResource.setName(name != null ? name.getAsString() : null);

			JsonPrimitive description = getPrimitive(specialResourceObject, "description");
			specialResource.setDescription(description != null ? description.getAsString() : null);

			JsonPrimitive specialResourceNameId = getPrimitive(specialResourceObject,
					"specialResourceNameId");
			specialResource.setSpecialResourceNameId(specialResourceNameId != null ? specialResourceNameId.getAsInt() : 0);
		}
		terrainEntity.setSpecialResource(specialResource);

		JsonPrimitive terrainType = getPrimitive(jsonObject, "terrainType");
		terrainEntity.setTerrainType(terrainType != null ? terrainType.getAsString() : null);

		// Passing this lets TerrainBonusesParser reuse this parser's getPrimitive for every array
		// element; FoundActionsParser below gets the same instance.
		terrainEntity.setTerrainBonuses(parseTypedArray(jsonObject, "terrainBonuses", new TerrainBonusesParser(this)));

		terrainEntity.setFoundActions(parseTypedArray(jsonObject, "foundActions", new FoundActionsParser(this)));

		JsonPrimitive canAddBookmark = getPrimitive(jsonObject, "canAddBookmark");
		terrainEntity.setCanAddBookmark(canAddBookmark != null && canAddBookmark.getAsBoolean());

		return entity;
	}
}
