/*
 * Builds the expansion system message from the scalar fields expansionName, holdingId, holdingType
 * and terrainType plus three arrays, each array handled by its own element parser built on this
 * instance. Missing scalars become null or 0.
 */
package app.messages.parsers;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemExpansionEntity;

/**
 * @see BaseResponseParser
 */
public class ExpansionParser extends BaseResponseParser {
	@Override
	public BaseEntity createEntity(JsonObject object, Type typeOfT, JsonDeserializationContext context) {
		MessagesSystemExpansionEntity entity = new MessagesSystemExpansionEntity();
		JsonPrimitive field = getPrimitive(object, "expansionName");
		entity.setExpansionName(field != null ? field.getAsString() : null);
		field = getPrimitive(object, "holdingId");
		entity.setHoldingId(field != null ? field.getAsInt() : 0);
		field = getPrimitive(object, "holdingType");
		entity.setHoldingType(field != null ? field.getAsInt() : 0);
		// Each item parser is created fresh on every call and holds nothing but a reference to
		// this parser, so the three array reads do not depend on each other's order.
		entity.setSpecialBonus(parseTypedArray(object, "specialBonus", new ExpansionSpecialBonusParser(this)));
		field = getPrimitive(object, "terrainType");
		entity.setTerrainType(field != null ? field.getAsString() : null);
		entity.setTerrainModifiers(parseTypedArray(object, "terrainModifiers", new ExpansionTerrainModifierParser(this)));
		entity.setGovernorSkillBonuses(parseTypedArray(object, "governorSkillBonuses", new ExpansionGovernorSkillParser(this)));
		return entity;
	}

}
