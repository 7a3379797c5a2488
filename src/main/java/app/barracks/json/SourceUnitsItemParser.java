/*
 * Turns one sourceUnits entry into a SourceUnitsItem. The id, wood, iron and maxAvailable values
 * are read first because the constructor needs them; combat stats, name and description are set
 * afterwards through setters. Every missing key falls back to 0, 0L, 0.0 or null.
 */
package app.barracks.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.barracks.SourceUnitsItem;

public final class SourceUnitsItemParser implements JsonParserHelper.ElementParser<SourceUnitsItem> {
	public final BarracksUpgradeDeserializer base;

	public SourceUnitsItemParser(final BarracksUpgradeDeserializer base) {
		super();
		this.base = base;
	}

	@Override
	public final SourceUnitsItem parse(JsonElement elem) {
		// A null element becomes a null json, and every lookup below still runs against it, so a
		// SourceUnitsItem is always constructed.
		JsonObject json = elem == null ? null : elem.getAsJsonObject();

		// Here the id is read as a string, whereas trainings items read their id as an int.
		final String id = base.getPrimitive(json, "id") != null ? base.getPrimitive(json, "id").getAsString() : null;
		// wood and iron are longs and maxAvailable is an int; a missing key gives 0L or 0, so a
		// bare entry reads as costing nothing with none available.
		long wood = base.getPrimitive(json, "wood") != null ? base.getPrimitive(json, "wood").getAsLong() : 0L;
		long iron = base.getPrimitive(json, "iron") != null ? base.getPrimitive(json, "iron").getAsLong() : 0L;
		int maxAvailable = base.getPrimitive(json, "maxAvailable") != null ? base.getPrimitive(json, "maxAvailable").getAsInt() : 0;

		SourceUnitsItem sourceUnitsItem = new SourceUnitsItem(id, wood, iron, maxAvailable);

		// attack, hitPoints and carryingCapacity are read as ints, while speed, upkeep and
		// pillageStrength are read as doubles. Changing a getter type here changes how fractional
		// values in the response are handled.
		sourceUnitsItem.setAttack(base.getPrimitive(json, "attack") != null ? base.getPrimitive(json, "attack").getAsInt() : 0);
		sourceUnitsItem.setHitPoints(base.getPrimitive(json, "hitPoints") != null ? base.getPrimitive(json, "hitPoints").getAsInt() : 0);
		sourceUnitsItem.setSpeed(base.getPrimitive(json, "speed") != null ? base.getPrimitive(json, "speed").getAsDouble() : 0.0);
		sourceUnitsItem.setCarryingCapacity(base.getPrimitive(json, "carryingCapacity") != null ? base.getPrimitive(json, "carryingCapacity").getAsInt() : 0);
		sourceUnitsItem.setUpkeep(base.getPrimitive(json, "upkeep") != null ? base.getPrimitive(json, "upkeep").getAsDouble() : 0.0);
		sourceUnitsItem.setPillageStrength(base.getPrimitive(json, "pillageStrength") != null ? base.getPrimitive(json, "pillageStrength").getAsDouble() : 0.0);
		sourceUnitsItem.setName(base.getPrimitive(json, "name") != null ? base.getPrimitive(json, "name").getAsString() : null);
		sourceUnitsItem.setDescription(base.getPrimitive(json, "description") != null ? base.getPrimitive(json, "description").getAsString() : null);

		return sourceUnitsItem;
	}
}
