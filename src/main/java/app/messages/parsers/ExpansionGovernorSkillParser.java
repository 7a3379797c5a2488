package app.messages.parsers;

import java.io.Serializable;

import app.json.JsonParserHelper.ElementParser;
import e.e.d.p;
import e.e.d.r;
import e.e.d.s;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemExpansionEntity.GovernorSkillBonusesItem;

/**
 * @see ElementParser
 */
public class ExpansionGovernorSkillParser implements ElementParser {
	public final ExpansionParser parser;

	public ExpansionGovernorSkillParser(ExpansionParser parser) {
		this.parser = parser;
	}

	/**
	 * Holds the same text and value pair as a terrain modifier, but with no isPositive flag. Both
	 * stay null when their keys are absent.
	 */
	@Override
	public Serializable parse(p element) {
		r object = element.i();
		GovernorSkillBonusesItem entityItem = new GovernorSkillBonusesItem();
		s field = parser.getPrimitive(object, "text");
		entityItem.setText(field != null ? field.k() : null);
		field = parser.getPrimitive(object, "value");
		entityItem.setValue(field != null ? field.k() : null);
		return entityItem;
	}

}
