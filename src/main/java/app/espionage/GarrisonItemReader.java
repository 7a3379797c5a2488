package app.espionage;

import java.io.Serializable;

import app.json.JsonParserHelper.ElementParser;
import e.e.d.p;
import e.e.d.r;
import e.e.d.s;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageLastReportEntity.Holding.GarrisonItem;

/**
 * Reads one garrison entry of a last spy report as a unit type and a count.
 */
public class GarrisonItemReader implements ElementParser {
	public final EspionageLastReportParser parser;

	public GarrisonItemReader(EspionageLastReportParser parser) {
		this.parser = parser;
	}

	@Override
	public Serializable parse(p jsonElement) {
		// The element is used without a null check, so callers must pass a non-null element.
		r vo = jsonElement.i();
		GarrisonItem garrisonItem = new GarrisonItem();
		s type = this.parser.getPrimitive(vo, "type");
		garrisonItem.setType(type != null ? type.k() : null);
		s count = this.parser.getPrimitive(vo, "count");
		garrisonItem.setCount(count != null ? count.g() : 0);
		return garrisonItem;
	}
}
