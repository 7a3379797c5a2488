package app.espionage;

import java.io.Serializable;

import app.json.JsonParserHelper;
import e.e.d.n;
import e.e.d.p;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.HoldingItem;

/**
 * Maps one holdings element to a HoldingItem through the captured context.
 */
public class EspionageHoldingParser implements JsonParserHelper.SingleElementParser {
	public final n context;

	public EspionageHoldingParser(EspionageAllianceParser helper, n jsonDeserializationContext) {
		context = jsonDeserializationContext;
	}

	@Override
	public Serializable parse(p jsonElement) {
		// A null element returns null. Any other element requires context to be the b_2 type, or
		// the cast throws ClassCastException.
		if (jsonElement == null) return null;
		// Deserializes through the Gson instance that backs the deserialization context
		return (HoldingItem) ((e.e.d.z.x.m.b_2) context).this$0.c.c(jsonElement, HoldingItem.class);
	}
}
