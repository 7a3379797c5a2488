package app.espionage;

import java.io.Serializable;

import e.e.d.n;
import e.e.d.p;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SpyMission;

public class SpyMissionReader implements JsonParserHelper.ElementParser {

	public final n context;

	public SpyMissionReader(HoldingItemDeserializer deserializer, n context) {
		this.context = context;
	}

	/**
	 * A null item maps to null. The context must be an e.e.d.z.x.m.b_2 instance, or the cast
	 * throws ClassCastException.
	 */
	@Override
	public Serializable parse(p jsonArrayItem) {
		// Deserializes through the object that owns the context implementation
		return jsonArrayItem == null ? null : (SpyMission) ((e.e.d.z.x.m.b_2) context).this$0.c.c(jsonArrayItem, SpyMission.class);
	}
}
