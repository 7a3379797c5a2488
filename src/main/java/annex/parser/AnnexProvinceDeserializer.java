/*
 * Builds an AnnexProvinceEntity from top-level population and terrain fields, a terrainBonuses
 * array and three optional nested objects: specialResource, requiredResources and resources. Each
 * nested holder is created only when getObject finds its object, so any of them may be null on the
 * result. The array is parsed by a ProvinceTerrainBonusesItemAdapter that reads elements through
 * this deserializer's getPrimitive. Primitives default to null, 0 or false when a lookup returns
 * null.
 */
package annex.parser;

import app.json.BaseResponseParser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexProvinceEntity;

public class AnnexProvinceDeserializer extends BaseResponseParser
{

	@Override
	public BaseEntity createEntity(JsonObject jsonObject, Type type,
	                               JsonDeserializationContext jsonDeserializationContext)
	{
		AnnexProvinceEntity entity = new AnnexProvinceEntity();
		JsonPrimitive primitive;

		primitive = getPrimitive(jsonObject, "hasSpecialResourceBonus");
		// This flag is read separately from the specialResource object, so it can be true while
		// specialResource is null, or the reverse.
		entity.setHasSpecialResourceBonus(primitive == null ? false : primitive.getAsBoolean());

		//Object
		AnnexProvinceEntity.SpecialResource specialResource = null;
		// Without a specialResource object its holder stays null and none of its four keys are
		// read.
		JsonObject specialResourceObj = getObject(jsonObject, "specialResource");
		if (specialResourceObj != null)
		{
			specialResource = new AnnexProvinceEntity.SpecialResource();
			primitive = getPrimitive(specialResourceObj, "name");
			specialResource
					.setName(primitive == null ? null : primitive.getAsString());
			primitive = getPrimitive(specialResourceObj, "description");
			specialResource
					.setDescription(primitive == null ? null : primitive.getAsString());
			primitive = getPrimitive(specialResourceObj, "id");
			specialResource
					.setId(primitive == null ? null : primitive.getAsString());
			// The JSON key "specialResourceNameId" feeds setNameId as an int, while "id" in the
			// same object is kept as a string.
			primitive = getPrimitive(specialResourceObj, "specialResourceNameId");
			specialResource
					.setNameId(primitive == null ? 0 : primitive.getAsInt());
		}
		entity.setSpecialResource(specialResource);

		primitive = getPrimitive(jsonObject, "requiredFreePopulation");
		entity.setRequiredFreePopulation(primitive == null ? 0 : primitive.getAsInt());

		primitive = getPrimitive(jsonObject, "maxPopulationToSend");
		entity.setMaxPopulationToSend(primitive == null ? 0 : primitive.getAsInt());

		primitive = getPrimitive(jsonObject, "terrainType");
		entity.setTerrainType(primitive == null ? null : primitive.getAsString());

		primitive = getPrimitive(jsonObject, "freePopulation");
		entity.setFreePopulation(primitive == null ? 0 : primitive.getAsInt());

		// The adapter takes this instance because it reads every element through getPrimitive
		// here.
		ProvinceTerrainBonusesItemAdapter terrainBonusesItemAuthor =
				new ProvinceTerrainBonusesItemAdapter(this);
		entity.setTerrainBonuses(parseTypedArray(jsonObject, "terrainBonuses", terrainBonusesItemAuthor));

		//Object
		AnnexProvinceEntity.RequiredResources requiredResources = null;
		JsonObject requiredResourcesObj = getObject(jsonObject, "requiredResources");
		if (requiredResourcesObj != null)
		{
			requiredResources = new AnnexProvinceEntity.RequiredResources();
			primitive = getPrimitive(requiredResourcesObj, "wood");
			// Required amounts use getAsInt, so they must fit in an int; a value of 3000000000
			// only fits the long reads used for resources below.
			requiredResources.setWood((primitive == null ? 0 : primitive.getAsInt()));
			primitive = getPrimitive(requiredResourcesObj, "stone");
			requiredResources.setStone((primitive == null ? 0 : primitive.getAsInt()));
			primitive = getPrimitive(requiredResourcesObj, "iron");
			requiredResources.setIron((primitive == null ? 0 : primitive.getAsInt()));
			primitive = getPrimitive(requiredResourcesObj, "gold");
			requiredResources.setGold((primitive == null ? 0 : primitive.getAsInt()));
		}
		entity.setRequiredResources(requiredResources);

		//Object
		AnnexProvinceEntity.Resources resources = null;
		JsonObject resourcesObj = getObject(jsonObject, "resources");
		if (resourcesObj != null)
		{
			resources = new AnnexProvinceEntity.Resources();
			primitive = getPrimitive(resourcesObj, "wood");
			// The province's own resources are read with getAsLong, a wider range than the
			// required amounts above.
			resources.setWood((primitive == null ? 0 : primitive.getAsLong()));
			primitive = getPrimitive(resourcesObj, "stone");
			resources.setStone((primitive == null ? 0 : primitive.getAsLong()));
			primitive = getPrimitive(resourcesObj, "iron");
			resources.setIron((primitive == null ? 0 : primitive.getAsLong()));
			primitive = getPrimitive(resourcesObj, "gold");
			resources.setGold((primitive == null ? 0 : primitive.getAsLong()));
		}
		// Stored even when null, so a province may have required resources set while its own
		// resources are unknown.
		entity.setResources(resources);

		return entity;
	}
}
