package app.espionage;

import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;

import app.json.JsonParserHelper;
import e.e.d.n;
import e.e.d.o;
import e.e.d.p;
import e.e.d.r;
import e.e.d.s;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.HoldingItem;

/**
 * Deserializer for HoldingItem. A null element yields null instead of an item, and each absent
 * field keeps its 0, null or false default.
 */
public class HoldingItemDeserializer extends JsonParserHelper implements o {
	@Override
	public Object a(p jsonElement, Type type, n jsonDeserializationContext) throws JsonParseException {
		HoldingItem holdingItem = null;
		if (jsonElement != null) {
			r jsonObject = jsonElement.i();
			holdingItem = new HoldingItem();
			s id = getPrimitive(jsonObject, "id");
			holdingItem.setId(id != null ? id.g() : 0);
			s name = getPrimitive(jsonObject, "name");
			holdingItem.setName(name != null ? name.k() : null);
			s holdingType = getPrimitive(jsonObject, "holdingType");
			holdingItem.setHoldingType(holdingType != null ? holdingType.g() : 0);
			// missions is never left null: a new list is set even if fillCollection adds nothing
			// to it.
			ArrayList arrayList = new ArrayList();
			// SpyMissionReader receives this deserializer and the current deserialization context.
			fillCollection(jsonObject, "missions", new SpyMissionReader(this, jsonDeserializationContext), arrayList);
			holdingItem.setMissions(arrayList);
			s distance = getPrimitive(jsonObject, "distance");
			holdingItem.setDistance(distance != null ? distance.g() : 0);
			s number = getPrimitive(jsonObject, "number");
			holdingItem.setNumber(number != null ? number.g() : 0);
			s population = getPrimitive(jsonObject, "population");
			holdingItem.setPopulation(population != null ? population.g() : 0);
			s lastReportId = getPrimitive(jsonObject, "lastReportId");
			holdingItem.setLastReportId(lastReportId != null ? lastReportId.g() : 0);
			s shortName = getPrimitive(jsonObject, "shortName");
			holdingItem.setShortName(shortName != null ? shortName.k() : null);
			s isPillaged = getPrimitive(jsonObject, "isPillaged");
			// Absent flags read as false, so a missing isPillaged, isFortressBroken or isBoxed
			// cannot be told apart from an explicit false.
			holdingItem.setPillaged(isPillaged != null ? isPillaged.a() : false);
			s isFortressBroken = getPrimitive(jsonObject, "isFortressBroken");
			holdingItem.setFortressBroken(isFortressBroken != null ? isFortressBroken.a() : false);
			s isBoxed = getPrimitive(jsonObject, "isBoxed");
			holdingItem.setBoxed(isBoxed != null ? isBoxed.a() : false);
			s level = getPrimitive(jsonObject, "level");
			holdingItem.setLevel(level != null ? level.g() : 0);
			s terrainType = getPrimitive(jsonObject, "terrainType");
			holdingItem.setTerrainType(terrainType != null ? terrainType.g() : 0);
			s nomadCampType = getPrimitive(jsonObject, "nomadCampType");
			holdingItem.setNomadCampType(nomadCampType != null ? nomadCampType.g() : 0);
			s nomadCampId = getPrimitive(jsonObject, "nomadCampId");
			holdingItem.setNomadCampId(nomadCampId != null ? nomadCampId.g() : 0);
		}
		return holdingItem;
	}
}
