package app.espionage;

import java.io.Serializable;

import app.json.JsonParserHelper.ElementParser;
import e.e.d.p;
import e.e.d.r;
import e.e.d.s;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageLastReportEntity.Holding.General.TalentsItem;

/**
 * Reads one talent of a general in a last spy report: id, name and description.
 */
public class TalentsItemReader implements ElementParser {
	public final EspionageLastReportParser parser;

	public TalentsItemReader(EspionageLastReportParser parser) {
		this.parser = parser;
	}

	@Override
	public Serializable parse(p jsonElement) {
		// The element is used without a null check, so it must be non-null. Missing keys give 0 or
		// null.
		r vo = jsonElement.i();
		TalentsItem talentsItem = new TalentsItem();
		s id = this.parser.getPrimitive(vo, "id");
		talentsItem.setId(id != null ? id.g() : 0);
		s name = this.parser.getPrimitive(vo, "name");
		talentsItem.setName(name != null ? name.k() : null);
		s description = this.parser.getPrimitive(vo, "description");
		talentsItem.setDescription(description != null ? description.k() : null);
		return talentsItem;
	}
}
