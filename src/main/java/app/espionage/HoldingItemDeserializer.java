/*
 * Gson JsonDeserializer that builds a HoldingItem from a holding object, reading scalar fields
 * through the inherited getPrimitive and collecting the "missions" entries with a
 * SpyMissionReader. A null element yields a null result; otherwise every field is set, with 0,
 * false or null for any key that getPrimitive does not find.
 */
package app.espionage;

import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;

import app.json.JsonParserHelper;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.HoldingItem;

/**
 * Extends JsonParserHelper to reuse its lookup helpers, and implements the raw JsonDeserializer,
 * so deserialize is declared to return Object.
 */
public class HoldingItemDeserializer extends JsonParserHelper implements JsonDeserializer {
	@Override
	public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
		HoldingItem holdingItem = null;
		if (jsonElement != null) {
			// Any non-object element, such as an array or a primitive, throws
			// IllegalStateException here.
			JsonObject jsonObject = jsonElement.getAsJsonObject();
			holdingItem = new HoldingItem();
			JsonPrimitive id = getPrimitive(jsonObject, "id");
			holdingItem.setId(id != null ? id.getAsInt() : 0);
			JsonPrimitive name = getPrimitive(jsonObject, "name");
			holdingItem.setName(name != null ? name.getAsString() : null);
			JsonPrimitive holdingType = getPrimitive(jsonObject, "holdingType");
			holdingItem.setHoldingType(holdingType != null ? holdingType.getAsInt() : 0);
			// missions is never left null: a new list is set even if parseCollection adds nothing
			// to it.
			ArrayList missionList = new ArrayList();
			// The reader gets this deserializer and the same context, so mission entries are
			// parsed through the Gson instance that called this method.
			parseCollection(jsonObject, "missions", new SpyMissionReader(this, jsonDeserializationContext), missionList);
			holdingItem.setMissions(missionList);
			JsonPrimitive distance = getPrimitive(jsonObject, "distance");
			holdingItem.setDistance(distance != null ? distance.getAsInt() : 0);
			JsonPrimitive number = getPrimitive(jsonObject, "number");
			holdingItem.setNumber(number != null ? number.getAsInt() : 0);
			JsonPrimitive population = getPrimitive(jsonObject, "population");
			holdingItem.setPopulation(population != null ? population.getAsInt() : 0);
			JsonPrimitive lastReportId = getPrimitive(jsonObject, "lastReportId");
			holdingItem.setLastReportId(lastReportId != null ? lastReportId.getAsInt() : 0);
			JsonPrimitive shortName = getPrimitive(jsonObject, "shortName");
			holdingItem.setShortName(shortName != null ? shortName.getAsString() : null);
			JsonPrimitive isPillaged = getPrimitive(jsonObject, "isPillaged");
			// isPillaged, isFortressBroken and isBoxed map to setters without the "is" prefix; a
			// value of "true", in any case, gives true, and anything else gives false.
			holdingItem.setPillaged(isPillaged != null ? isPillaged.getAsBoolean() : false);
			JsonPrimitive isFortressBroken = getPrimitive(jsonObject, "isFortressBroken");
			holdingItem.setFortressBroken(isFortressBroken != null ? isFortressBroken.getAsBoolean() : false);
			JsonPrimitive isBoxed = getPrimitive(jsonObject, "isBoxed");
			holdingItem.setBoxed(isBoxed != null ? isBoxed.getAsBoolean() : false);
			JsonPrimitive level = getPrimitive(jsonObject, "level");
			holdingItem.setLevel(level != null ? level.getAsInt() : 0);
			JsonPrimitive terrainType = getPrimitive(jsonObject, "terrainType");
			holdingItem.setTerrainType(terrainType != null ? terrainType.getAsInt() : 0);
			JsonPrimitive nomadCampType = getPrimitive(jsonObject, "nomadCampType");
			// nomadCampType and nomadCampId default to 0 like the other ints, so a holding without
			// these keys reads the same as one with both set to 0.
			holdingItem.setNomadCampType(nomadCampType != null ? nomadCampType.getAsInt() : 0);
			JsonPrimitive nomadCampId = getPrimitive(jsonObject, "nomadCampId");
			holdingItem.setNomadCampId(nomadCampId != null ? nomadCampId.getAsInt() : 0);
		}
		return holdingItem;
	}
}
