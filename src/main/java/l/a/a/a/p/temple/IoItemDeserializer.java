package l.a.a.a.p.temple;

import e.e.d.n;
import e.e.d.p;
import e.e.d.r;
import e.e.d.z.x.m;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

/**
 * Maps each ioItems element onto ImperialItem as a whole rather than field by field; the element
 * must be non-null.
 */
public class IoItemDeserializer implements JsonParserHelper.ElementParser {
	public final n gson;

	public IoItemDeserializer(TempleChestsDeserializer parent, n gson) {
		this.gson = gson;
	}

	@Override
	public Serializable parse(p jsonElement) {
		r object = jsonElement.i();
		// Deserializes through the Gson instance that owns the context
		return (ImperialItem) ((m.b_2) gson).this$0.c.c(object, ImperialItem.class);
	}
}
