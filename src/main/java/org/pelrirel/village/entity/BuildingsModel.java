/*
 * Reads a JSON object whose member names are integer keys into a map of BuildingModel values;
 * write emits nothing, so only reading is supported.
 */
package org.pelrirel.village.entity;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import com.badlogic.gdx.utils.IntMap;

public class BuildingsModel implements Json.Serializable {
	
	private IntMap<BuildingModel> buildings;
	
	public IntMap<BuildingModel> getBuildings() {
		return buildings;
	}

	@Override
	public void read(Json json, JsonValue jsonData) {
		buildings = new IntMap<BuildingModel>();
		for (JsonValue v = jsonData.child; v != null; v = v.next) {
			// Each member name must parse as an int or NumberFormatException is thrown; the value
			// is looked up by that same name in the parent object.
			buildings.put(Integer.parseInt(v.name), json.readValue(v.name, BuildingModel.class, jsonData));
		}
	}

	@Override
	public void write(Json json) {
	}
}
