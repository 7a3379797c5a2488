/*
 * Reads the building-info response into a BuildingInfoEntity: name, type id, current and maximum
 * level, description and two display flags. Nothing is nested, and each absent key becomes null, 0
 * or false.
 */
package app.build.deserializers;

import app.json.BaseResponseParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.build.BuildingInfoEntity;

public class BuildingInfoParser extends BaseResponseParser {
	@Override
	public BaseEntity createEntity(JsonObject jRootObject, Type type, JsonDeserializationContext context) {
		BuildingInfoEntity entity = new BuildingInfoEntity();

		JsonPrimitive jName = getPrimitive(jRootObject, "name");
		String name = jName != null ? jName.getAsString() : null;
		entity.setName(name);

		JsonPrimitive jTypeId = getPrimitive(jRootObject, "typeId");
		int typeId = jTypeId != null ? jTypeId.getAsInt() : 0;
		entity.setTypeId(typeId);

		JsonPrimitive jLevel = getPrimitive(jRootObject, "level");
		int level = jLevel != null ? jLevel.getAsInt() : 0;
		entity.setLevel(level);

		JsonPrimitive jMaxLevel = getPrimitive(jRootObject, "maxLevel");
		// maxLevel defaults to 0 when absent. Level and maxLevel are not checked against each
		// other here, so a level above maxLevel passes through.
		int maxLevel = jMaxLevel != null ? jMaxLevel.getAsInt() : 0;
		entity.setMaxLevel(maxLevel);

		JsonPrimitive jDescription = getPrimitive(jRootObject, "description");
		String description = jDescription != null ? jDescription.getAsString() : null;
		entity.setDescription(description);

		JsonPrimitive jIsScience = getPrimitive(jRootObject, "isScience");
		// Both isScience and showLevels default to false. A string value goes through Gson's
		// getAsBoolean, so only "true" in any letter case turns them on.
		boolean isScience = jIsScience != null ? jIsScience.getAsBoolean() : false;
		entity.setScience(isScience);

		JsonPrimitive jShowLevels = getPrimitive(jRootObject, "showLevels");
		boolean showLevels = jShowLevels != null ? jShowLevels.getAsBoolean() : false;
		entity.setShowLevels(showLevels);

		return entity;
	}


}
