package app.messages.parsers;

import java.io.Serializable;

import app.json.JsonParserHelper.ElementParser;
import e.e.d.p;
import e.e.d.r;
import e.e.d.s;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemExpansionEntity.SpecialBonus;

/**
 * @see ElementParser
 */
public class ExpansionSpecialBonusParser implements ElementParser {
	public final ExpansionParser parser;

	public ExpansionSpecialBonusParser(ExpansionParser parser) {
		this.parser = parser;
	}

	/**
	 * Each special bonus is a title and a text, and both stay null when absent. The shared
	 * ExpansionParser supplies only getPrimitive here.
	 */
	@Override
	public Serializable parse(p element) {
		r object = element.i();
		SpecialBonus entityItem = new SpecialBonus();
		s field = parser.getPrimitive(object, "title");
		entityItem.setTitle(field != null ? field.k() : null);
		field = parser.getPrimitive(object, "text");
		entityItem.setText(field != null ? field.k() : null);
		return entityItem;
	}

}
