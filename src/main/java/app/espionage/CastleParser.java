package app.espionage;

import java.io.Serializable;

import app.json.JsonParserHelper.ElementParser;
import e.e.d.p;
import e.e.d.r;
import e.e.d.s;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageCastleEntity.Castle;

/**
 * Turns one element of the "castles" array into a Castle, reading keys through the owning
 * EspionageCastleParser.
 */
public class CastleParser implements ElementParser {
	public final EspionageCastleParser parser;

	public CastleParser(EspionageCastleParser parser) {
		this.parser = parser;
	}

	@Override
	public Serializable parse(p jsonElement) {
		Castle castle = null;
		// A null element gives a null Castle. Missing keys leave the id at 0 and the names and
		// colour null.
		if (jsonElement != null) {
			r vo = jsonElement.i();
			castle = new Castle();
			s id = this.parser.getPrimitive(vo, "id");
			castle.setId(id != null ? id.g() : 0);

			s allianceName = this.parser.getPrimitive(vo, "allianceName");
			castle.setAllianceName(allianceName != null ? allianceName.k() : null);

			s color = this.parser.getPrimitive(vo, "color");
			castle.setColor(color != null ? color.k() : null);
		}
		return castle;
	}
}
