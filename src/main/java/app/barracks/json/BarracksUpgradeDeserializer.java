/*
 * Builds a BarracksUpgradeEntity from a barracks upgrade response, made of an optional
 * availableResources object, the barrackType and a groups array. Each group element goes through
 * GroupsItemParser, which hands its units to UnitsItemParser, which in turn hands their source
 * units to SourceUnitsItemParser. Every parser receives this deserializer and uses its
 * getPrimitive and parseTypedArray helpers.
 */
package app.barracks.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.barracks.AvailableResources;
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksUpgradeEntity;

public final class BarracksUpgradeDeserializer extends BaseResponseParser {

	@Override
	public final BaseEntity createEntity(final JsonObject json, final Type type, final JsonDeserializationContext ctx) {
		BarracksUpgradeEntity barracksUpgradeEntity = new BarracksUpgradeEntity();

		// When getObject yields null, parseAvailableResource returns null, so the entity gets no
		// resources object rather than one filled with zeros.
		barracksUpgradeEntity.setAvailableResources(parseAvailableResource(getObject(json, "availableResources")));

		barracksUpgradeEntity.setBarrackType(getPrimitive(json, "barrackType") != null ? getPrimitive(json, "barrackType").getAsInt() : 0);

		barracksUpgradeEntity.setGroups(parseTypedArray(json, "groups", new GroupsItemParser(this)));

		return barracksUpgradeEntity;
	}

	private AvailableResources parseAvailableResource(JsonObject json) {
		if (json == null) {
			return null;
		}

		AvailableResources availableResources = new AvailableResources();

		// Wood, iron and gold are read as longs, while population is read as an int; each defaults
		// to 0 when its key is missing.
		availableResources.setWood(getPrimitive(json, "wood") != null ? getPrimitive(json, "wood").getAsLong() : 0L);
		availableResources.setIron(getPrimitive(json, "iron") != null ? getPrimitive(json, "iron").getAsLong() : 0L);
		availableResources.setGold(getPrimitive(json, "gold") != null ? getPrimitive(json, "gold").getAsLong() : 0L);
		availableResources.setPopulation(getPrimitive(json, "population") != null ? getPrimitive(json, "population").getAsInt() : 0);

		return availableResources;
	}
}
