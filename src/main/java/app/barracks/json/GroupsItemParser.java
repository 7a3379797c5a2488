/*
 * Turns one element of the upgrade response's groups array into a GroupsItem. It reads five
 * capacity counts, each defaulting to 0, and then parses the nested units array with
 * UnitsItemParser, reusing the same deserializer for every field lookup.
 */
package app.barracks.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.barracks.GroupsItem;

public final class GroupsItemParser implements JsonParserHelper.ElementParser<GroupsItem> {
	/**
	 * Supplies getPrimitive and parseTypedArray, and is passed unchanged to the nested
	 * UnitsItemParser so one instance serves the whole tree.
	 */
	public final BarracksUpgradeDeserializer base;

	public GroupsItemParser(final BarracksUpgradeDeserializer base) {
		super();
		this.base = base;
	}

	@Override
	public final GroupsItem parse(JsonElement elem) {
		// A null element gives a null json that is still handed to the helpers. A new GroupsItem
		// is returned either way, never null.
		JsonObject json = elem == null ? null : elem.getAsJsonObject();

		GroupsItem groupsItem = new GroupsItem();

		groupsItem.setMaxTrainings(base.getPrimitive(json, "maxTrainings") != null ? base.getPrimitive(json, "maxTrainings").getAsInt() : 0);
		groupsItem.setAvailableTrainings(base.getPrimitive(json, "availableTrainings") != null ? base.getPrimitive(json, "availableTrainings").getAsInt() : 0);
		groupsItem.setUnitsPerTraining(base.getPrimitive(json, "unitsPerTraining") != null ? base.getPrimitive(json, "unitsPerTraining").getAsInt() : 0);
		groupsItem.setMaxUnits(base.getPrimitive(json, "maxUnits") != null ? base.getPrimitive(json, "maxUnits").getAsInt() : 0);
		groupsItem.setAvailableUnits(base.getPrimitive(json, "availableUnits") != null ? base.getPrimitive(json, "availableUnits").getAsInt() : 0);

		GroupsItem.UnitsItem[] units = base.parseTypedArray(json, "units", new UnitsItemParser(base));
		groupsItem.setUnits(units);

		return groupsItem;
	}
}
