package app.espionage;

import java.io.Serializable;

import app.json.JsonParserHelper.ElementParser;
import e.e.d.p;
import e.e.d.r;
import e.e.d.s;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageLastReportEntity.Holding.General.SkillsItem;

/**
 * Reads one skill of a general in a last spy report: id, level, name and description.
 */
public class SkillsItemReader implements ElementParser {
	public final EspionageLastReportParser parser;

	public SkillsItemReader(EspionageLastReportParser parser) {
		this.parser = parser;
	}

	@Override
	public Serializable parse(p jsonElement) {
		// The element is used without a null check, so it must be non-null. Missing keys still
		// give 0 or null.
		r vo = jsonElement.i();
		SkillsItem skillsItem = new SkillsItem();
		s id = this.parser.getPrimitive(vo, "id");
		skillsItem.setId(id != null ? id.g() : 0);
		s level = this.parser.getPrimitive(vo, "level");
		skillsItem.setLevel(level != null ? level.g() : 0);
		s name = this.parser.getPrimitive(vo, "name");
		skillsItem.setName(name != null ? name.k() : null);
		s description = this.parser.getPrimitive(vo, "description");
		skillsItem.setDescription(description != null ? description.k() : null);
		return skillsItem;
	}
}
