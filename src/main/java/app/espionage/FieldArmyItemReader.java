package app.espionage;

import java.io.Serializable;

import app.json.JsonParserHelper.ElementParser;
import e.e.d.p;
import e.e.d.r;
import e.e.d.s;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageLastReportEntity.Holding.FieldArmyItem;

/**
 * Reads one field-army entry of a last spy report: unit type and count, with null and 0 for
 * missing keys.
 */
public class FieldArmyItemReader implements ElementParser {
	public final EspionageLastReportParser parser;

	public FieldArmyItemReader(EspionageLastReportParser parser) {
		this.parser = parser;
	}

	@Override
	public Serializable parse(p jsonElement) {
		// There is no null check here, so a null element must not be passed in.
		r vo = jsonElement.i();
		FieldArmyItem fieldArmyItem = new FieldArmyItem();
		s type = this.parser.getPrimitive(vo, "type");
		fieldArmyItem.setType(type != null ? type.k() : null);
		s count = this.parser.getPrimitive(vo, "count");
		fieldArmyItem.setCount(count != null ? count.g() : 0);
		return fieldArmyItem;
	}
}
