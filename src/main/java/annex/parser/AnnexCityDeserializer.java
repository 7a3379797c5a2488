/*
 * Builds an AnnexCityEntity whose only content is an optional holdingInfo object, itself holding
 * two descriptions and two optional resource objects. Each level is created only when getObject
 * finds it, so any of holdingInfo, availableResources or requiredResources can be null on the
 * result. Resource amounts are read as long values with 0 for a null lookup.
 */
package annex.parser;

import app.json.BaseResponseParser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexCityEntity;

public class AnnexCityDeserializer extends BaseResponseParser
{

	@Override
	public BaseEntity createEntity(JsonObject jsonObject, Type type,
	                               JsonDeserializationContext jsonDeserializationContext)
	{
		AnnexCityEntity entity = new AnnexCityEntity();
		JsonPrimitive primitive;

		//Object
		AnnexCityEntity.HoldingInfo holdingInfo = null;
		// With no holdingInfo object the nested resource blocks are never looked at, and the
		// entity ends with a null HoldingInfo.
		JsonObject holdingInfoObj = getObject(jsonObject, "holdingInfo");
		if (holdingInfoObj != null)
		{
			holdingInfo = new AnnexCityEntity.HoldingInfo();
			primitive = getPrimitive(holdingInfoObj, "annexByForceDescription");
			holdingInfo
					.setAnnexByForceDescription(primitive == null ? null : primitive.getAsString());
			primitive = getPrimitive(holdingInfoObj, "annexPeacefullyDescription");
			holdingInfo
					.setAnnexPeacefullyDescription(primitive == null ? null : primitive.getAsString());

			//Object
			AnnexCityEntity.HoldingInfo.AvailableResources availableResources = null;
			// The nested lookups search holdingInfoObj, not the top-level object, so resource keys
			// placed beside holdingInfo are ignored.
			JsonObject availableResourcesObj = getObject(holdingInfoObj, "availableResources");
			if (availableResourcesObj != null)
			{
				availableResources = new AnnexCityEntity.HoldingInfo.AvailableResources();
				primitive = getPrimitive(availableResourcesObj, "gold");
				// getAsLong keeps amounts above the int range intact, so 3000000000 gold is stored
				// as sent.
				availableResources.setGold((primitive == null ? 0 : primitive.getAsLong()));
				primitive = getPrimitive(availableResourcesObj, "iron");
				availableResources.setIron((primitive == null ? 0 : primitive.getAsLong()));
				primitive = getPrimitive(availableResourcesObj, "stone");
				availableResources.setStone((primitive == null ? 0 : primitive.getAsLong()));
				primitive = getPrimitive(availableResourcesObj, "wood");
				availableResources.setWood((primitive == null ? 0 : primitive.getAsLong()));
			}
			// Stored even when null, meaning a holding may exist with no known available
			// resources.
			holdingInfo.setAvailableResources(availableResources);

			//Object
			AnnexCityEntity.HoldingInfo.RequiredResources requiredResources = null;
			// Required resources use a separate holder type from available ones, though both read
			// gold, iron, stone and wood the same way.
			JsonObject requiredResourcesObj = getObject(holdingInfoObj, "requiredResources");
			if (requiredResourcesObj != null)
			{
				requiredResources = new AnnexCityEntity.HoldingInfo.RequiredResources();
				primitive = getPrimitive(requiredResourcesObj, "gold");
				requiredResources.setGold((primitive == null ? 0 : primitive.getAsLong()));
				primitive = getPrimitive(requiredResourcesObj, "iron");
				requiredResources.setIron((primitive == null ? 0 : primitive.getAsLong()));
				primitive = getPrimitive(requiredResourcesObj, "stone");
				requiredResources.setStone((primitive == null ? 0 : primitive.getAsLong()));
				primitive = getPrimitive(requiredResourcesObj, "wood");
				requiredResources.setWood((primitive == null ? 0 : primitive.getAsLong()));
			}
			holdingInfo.setRequiredResources(requiredResources);

		}
		entity.setHoldingInfo(holdingInfo);

		return entity;
	}
}
