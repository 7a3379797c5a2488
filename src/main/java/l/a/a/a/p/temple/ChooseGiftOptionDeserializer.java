package l.a.a.a.p.temple;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.temple.TempleChooseGiftEntity;

/**
 * Parses one "options" element into an OptionsItem; type and maxAmount are both kept as text and
 * become null when missing. The element must be non-null.
 */
public class ChooseGiftOptionDeserializer implements JsonParserHelper.ElementParser {
	public final TempleChooseGiftDeserializer parent;

	public ChooseGiftOptionDeserializer(TempleChooseGiftDeserializer parent) {
		this.parent = parent;
	}

	@Override
	public Serializable parse(p jsonElement) {
		r object = jsonElement.i();

		TempleChooseGiftEntity.OptionsItem item = new TempleChooseGiftEntity.OptionsItem();

		s primitive = parent.getPrimitive(object, "type");
		item.setType(primitive != null ? primitive.k() : null);

		s primitive2 = parent.getPrimitive(object, "maxAmount");
		item.setMaxAmount(primitive2 != null ? primitive2.k() : null);

		return item;
	}
}
