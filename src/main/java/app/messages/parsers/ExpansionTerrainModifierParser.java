package app.messages.parsers;

import java.io.Serializable;

import app.json.JsonParserHelper.ElementParser;
import e.e.d.p;
import e.e.d.r;
import e.e.d.s;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemExpansionEntity.TerrainModifiersItem;

/**
 * @see ElementParser
 */
public class ExpansionTerrainModifierParser implements ElementParser {
	public final ExpansionParser parser;

	public ExpansionTerrainModifierParser(ExpansionParser parser) {
		this.parser = parser;
	}

	/**
	 * value is read with the same accessor as text and not with g(). isPositive is a separate flag
	 * that is false when missing, so an item without it is treated as not positive.
	 */
	@Override
	public Serializable parse(p element) {
		r object = element.i();
		TerrainModifiersItem entityItem = new TerrainModifiersItem();
		s field = parser.getPrimitive(object, "text");
		entityItem.setText(field != null ? field.k() : null);
		field = parser.getPrimitive(object, "value");
		entityItem.setValue(field != null ? field.k() : null);
		field = parser.getPrimitive(object, "isPositive");
		entityItem.setPositive(field != null ? field.a() : false);
		return entityItem;
	}

}
