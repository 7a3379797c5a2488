package app.caldenor;

import app.json.BaseResponseParser;
import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;
import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.caldenor.CaldeNorTransportEntity;

/**
 * Builds the transport data: busy and origin flags, the holdings list, and which resources can be
 * sent.
 */
public class CaldeNorTransportParser extends BaseResponseParser {
	@Override
	public BaseEntity createEntity(r response, Type type, n context) {
		CaldeNorTransportEntity transportResourcesEntity = new CaldeNorTransportEntity();

		// Every flag here reads as false when getPrimitive gives null. The && form and the ternary
		// form behave the same way.
		s allDepotStationsBusy = getPrimitive(response, "allDepotStationsBusy");
		transportResourcesEntity.setAllDepotStationsBusy(allDepotStationsBusy != null && allDepotStationsBusy.a());

		s isInAlliance = getPrimitive(response, "isInAlliance");
		transportResourcesEntity.setInAlliance(isInAlliance == null ? false : isInAlliance.a());

		s fromCapital = getPrimitive(response, "isFromCapital");
		transportResourcesEntity.setFromCapital(fromCapital == null ? false : fromCapital.a());

		s isFromDistantHolding = getPrimitive(response, "isFromDistantHolding");
		transportResourcesEntity.setFromDistantHolding(isFromDistantHolding == null ? false : isFromDistantHolding.a());

		Serializable[] holdings = parseTypedArray(response, "holdings", new HoldingsItemDeserializer(this));
		transportResourcesEntity.setHoldings(holdings);

		s hasWoodToSend = getPrimitive(response, "hasWoodToSend");
		transportResourcesEntity.setHasWoodToSend(hasWoodToSend != null && hasWoodToSend.a());

		s hasIronToSend = getPrimitive(response, "hasIronToSend");
		transportResourcesEntity.setHasIronToSend(hasIronToSend != null && hasIronToSend.a());

		s hasStoneToSend = getPrimitive(response, "hasStoneToSend");
		transportResourcesEntity.setHasStoneToSend(hasStoneToSend != null && hasStoneToSend.a());

		// hasAnyResourceToSend is read from the response on its own. It is not derived from the
		// three per-resource flags above.
		s hasAnyResourceToSend = getPrimitive(response, "hasAnyResourceToSend");
		transportResourcesEntity.setHasAnyResourceToSend(hasAnyResourceToSend == null ? false : hasAnyResourceToSend.a());

		return transportResourcesEntity;
	}
}
