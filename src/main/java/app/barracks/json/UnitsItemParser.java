/*
 * Turns one units entry of a group into a GroupsItem.UnitsItem. It first reads the upgrade flags,
 * limits and training time. It then parses two nested arrays: the insufficient resource types
 * through the shared integer parser, and the source units through SourceUnitsItemParser. Those
 * values go to the constructor, and the combat stats, name and description are set afterwards
 * through setters.
 */
package app.barracks.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.barracks.GroupsItem;
import org.pelrirel.android.v6.mvc.entity.barracks.SourceUnitsItem;

public final class UnitsItemParser implements JsonParserHelper.ElementParser<GroupsItem.UnitsItem> {
	public final BarracksUpgradeDeserializer base;

	public UnitsItemParser(final BarracksUpgradeDeserializer base) {
		super();
		this.base = base;
	}

	@Override
	public final GroupsItem.UnitsItem parse(JsonElement elem) {
		// A null element still yields a UnitsItem, built from whatever the helpers return for a
		// null json.
		JsonObject json = elem == null ? null : elem.getAsJsonObject();

		final String id = base.getPrimitive(json, "id") != null ? base.getPrimitive(json, "id").getAsString() : null;

		// Both eligibility flags default to false when missing, so an entry without them is
		// treated as not upgradable and not covered by resources.
		boolean canUpgrade = base.getPrimitive(json, "canUpgrade") != null && base.getPrimitive(json, "canUpgrade").getAsBoolean();

		boolean isSufficientResources = base.getPrimitive(json, "isSufficientResources") != null && base.getPrimitive(json, "isSufficientResources").getAsBoolean();

		// Uses the shared INT_PARSER from JsonParserHelper.ElementParser, so the result is a boxed
		// Integer array rather than int[].
		Integer[] insufficientResourceTypes = base.parseTypedArray(json, "insufficientResourceTypes", JsonParserHelper.ElementParser.INT_PARSER);

		int maxToUpgrade = base.getPrimitive(json, "maxToUpgrade") != null ? base.getPrimitive(json, "maxToUpgrade").getAsInt() : 0;

		int maxFromProvince = base.getPrimitive(json, "maxFromProvince") != null ? base.getPrimitive(json, "maxFromProvince").getAsInt() : 0;

		// Training time per group is read as a float, defaulting to 0.0f, while the stats below
		// use doubles.
		float trainingTimePerGroup = base.getPrimitive(json, "trainingTimePerGroup") != null ? base.getPrimitive(json, "trainingTimePerGroup").getAsFloat() : 0.0f;

		// A new SourceUnitsItemParser is created for each unit entry, and all of them share the
		// same base deserializer.
		SourceUnitsItem[] sourceUnits = base.parseTypedArray(json, "sourceUnits", new SourceUnitsItemParser(base));

		// The constructor is positional: canUpgrade and isSufficientResources are adjacent
		// booleans, and maxToUpgrade and maxFromProvince are adjacent ints. Swapping either pair
		// would compile but would mix up the values.
		GroupsItem.UnitsItem unitsItem = new GroupsItem.UnitsItem(id,
				canUpgrade,
				isSufficientResources,
				insufficientResourceTypes,
				maxToUpgrade,
				maxFromProvince,
				trainingTimePerGroup,
				sourceUnits);

		// These are the same stat keys and numeric types that SourceUnitsItemParser reads, though
		// here upkeep is set last.
		unitsItem.setAttack(base.getPrimitive(json, "attack") != null ? base.getPrimitive(json, "attack").getAsInt() : 0);
		unitsItem.setHitPoints(base.getPrimitive(json, "hitPoints") != null ? base.getPrimitive(json, "hitPoints").getAsInt() : 0);
		unitsItem.setSpeed(base.getPrimitive(json, "speed") != null ? base.getPrimitive(json, "speed").getAsDouble() : 0.0);
		unitsItem.setCarryingCapacity(base.getPrimitive(json, "carryingCapacity") != null ? base.getPrimitive(json, "carryingCapacity").getAsInt() : 0);
		unitsItem.setPillageStrength(base.getPrimitive(json, "pillageStrength") != null ? base.getPrimitive(json, "pillageStrength").getAsDouble() : 0.0);
		unitsItem.setName(base.getPrimitive(json, "name") != null ? base.getPrimitive(json, "name").getAsString() : null);
		unitsItem.setDescription(base.getPrimitive(json, "description") != null ? base.getPrimitive(json, "description").getAsString() : null);
		unitsItem.setUpkeep(base.getPrimitive(json, "upkeep") != null ? base.getPrimitive(json, "upkeep").getAsDouble() : 0.0);

		return unitsItem;
	}
}
