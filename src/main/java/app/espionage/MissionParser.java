package app.espionage;

import java.io.Serializable;

import app.json.JsonParserHelper.ElementParser;
import e.e.d.n;
import e.e.d.p;
import e.e.d.z.x.m.b_2;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SpyMission;

/**
 * Reads one entry of the "missions" array into a SpyMission. A null element gives null, not an
 * empty mission.
 */
public class MissionParser implements ElementParser {
	public final n context;

	public MissionParser(EspionageCastleParser parser, n deserializationContext) {
		this.context = deserializationContext;
	}

	@Override
	public Serializable parse(p jsonElement) {
		if (jsonElement == null)
			return null;
		// Deserialize through the Gson instance that owns this context
		return (SpyMission) ((b_2) this.context).this$0.c.c(jsonElement, SpyMission.class);
	}
}
