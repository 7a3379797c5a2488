/*
 * Maps a transport response into a CaldeNorTransportEntity: a set of boolean flags around a
 * holdings array that HoldingsItemDeserializer parses element by element. Every flag reads as
 * false when getPrimitive gives null. The `!= null &&` form and the `== null ? false :` form used
 * here give the same result.
 */
package app.caldenor;

import app.json.BaseResponseParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;
import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.caldenor.CaldeNorTransportEntity;

public class CaldeNorTransportParser extends BaseResponseParser {
	@Override
	public BaseEntity createEntity(JsonObject response, Type type, JsonDeserializationContext context) {
		CaldeNorTransportEntity transportResourcesEntity = new CaldeNorTransportEntity();

		JsonPrimitive allDepotStationsBusy = getPrimitive(response, "allDepotStationsBusy");
		// Gson's getAsBoolean parses a string primitive, so "true" in any letter case gives true
		// and any other string, such as "1", gives false.
		transportResourcesEntity.setAllDepotStationsBusy(allDepotStationsBusy != null && allDepotStationsBusy.getAsBoolean());

		JsonPrimitive isInAlliance = getPrimitive(response, "isInAlliance");
		transportResourcesEntity.setInAlliance(isInAlliance == null ? false : isInAlliance.getAsBoolean());

		JsonPrimitive fromCapital = getPrimitive(response, "isFromCapital");
		transportResourcesEntity.setFromCapital(fromCapital == null ? false : fromCapital.getAsBoolean());

		JsonPrimitive isFromDistantHolding = getPrimitive(response, "isFromDistantHolding");
		transportResourcesEntity.setFromDistantHolding(isFromDistantHolding == null ? false : isFromDistantHolding.getAsBoolean());

		// The parser passes itself so each HoldingsItemDeserializer can use its getPrimitive and
		// getObject helpers. The resulting array is stored as returned.
		CaldeNorTransportEntity.HoldingsItem[] holdings = parseTypedArray(response, "holdings", new HoldingsItemDeserializer(this));
		transportResourcesEntity.setHoldings(holdings);

		JsonPrimitive hasWoodToSend = getPrimitive(response, "hasWoodToSend");
		transportResourcesEntity.setHasWoodToSend(hasWoodToSend != null && hasWoodToSend.getAsBoolean());

		JsonPrimitive hasIronToSend = getPrimitive(response, "hasIronToSend");
		transportResourcesEntity.setHasIronToSend(hasIronToSend != null && hasIronToSend.getAsBoolean());

		JsonPrimitive hasStoneToSend = getPrimitive(response, "hasStoneToSend");
		transportResourcesEntity.setHasStoneToSend(hasStoneToSend != null && hasStoneToSend.getAsBoolean());

		// hasAnyResourceToSend is read from the response as its own flag, not computed from the
		// three per-resource flags above.
		JsonPrimitive hasAnyResourceToSend = getPrimitive(response, "hasAnyResourceToSend");
		transportResourcesEntity.setHasAnyResourceToSend(hasAnyResourceToSend == null ? false : hasAnyResourceToSend.getAsBoolean());

		return transportResourcesEntity;
	}
}
