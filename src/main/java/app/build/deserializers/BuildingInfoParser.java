package app.build.deserializers;

import app.json.BaseResponseParser;
import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.build.BuildingInfoEntity;

/**
 * Flat mapping of one building's info. Every field is optional and missing ones become null, 0 or
 * false, so a missing maxLevel reads the same as an explicit 0.
 */
public class BuildingInfoParser extends BaseResponseParser {
	@Override
	public BaseEntity createEntity(r jRootObject, Type type, n context) {
		BuildingInfoEntity entity = new BuildingInfoEntity();

		s jName = getPrimitive(jRootObject, "name");
		String name = jName != null ? jName.k() : null;
		entity.setName(name);

		s jTypeId = getPrimitive(jRootObject, "typeId");
		int typeId = jTypeId != null ? jTypeId.g() : 0;
		entity.setTypeId(typeId);

		s jLevel = getPrimitive(jRootObject, "level");
		int level = jLevel != null ? jLevel.g() : 0;
		entity.setLevel(level);

		s jMaxLevel = getPrimitive(jRootObject, "maxLevel");
		int maxLevel = jMaxLevel != null ? jMaxLevel.g() : 0;
		entity.setMaxLevel(maxLevel);

		s jDescription = getPrimitive(jRootObject, "description");
		String description = jDescription != null ? jDescription.k() : null;
		entity.setDescription(description);

		s jIsScience = getPrimitive(jRootObject, "isScience");
		boolean isScience = jIsScience != null ? jIsScience.a() : false;
		entity.setScience(isScience);

		s jShowLevels = getPrimitive(jRootObject, "showLevels");
		boolean showLevels = jShowLevels != null ? jShowLevels.a() : false;
		entity.setShowLevels(showLevels);

		return entity;
	}


}
