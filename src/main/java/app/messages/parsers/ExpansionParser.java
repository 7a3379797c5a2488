package app.messages.parsers;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import e.e.d.n;
import e.e.d.r;
import e.e.d.s;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemExpansionEntity;

/**
 * @see BaseResponseParser
 */
public class ExpansionParser extends BaseResponseParser {
	/**
	 * Scalar fields default to null or 0, so a holdingId or holdingType of 0 can't be told from an
	 * absent one. Each of the three arrays is parsed by its own helper bound to this instance.
	 */
	@Override
	public BaseEntity createEntity(r object, Type typeOfT, n context) {
		MessagesSystemExpansionEntity entity = new MessagesSystemExpansionEntity();
		s field = getPrimitive(object, "expansionName");
		entity.setExpansionName(field != null ? field.k() : null);
		field = getPrimitive(object, "holdingId");
		entity.setHoldingId(field != null ? field.g() : 0);
		field = getPrimitive(object, "holdingType");
		entity.setHoldingType(field != null ? field.g() : 0);
		entity.setSpecialBonus(parseTypedArray(object, "specialBonus", new ExpansionSpecialBonusParser(this)));
		field = getPrimitive(object, "terrainType");
		entity.setTerrainType(field != null ? field.k() : null);
		entity.setTerrainModifiers(parseTypedArray(object, "terrainModifiers", new ExpansionTerrainModifierParser(this)));
		entity.setGovernorSkillBonuses(parseTypedArray(object, "governorSkillBonuses", new ExpansionGovernorSkillParser(this)));
		return entity;
	}

}
