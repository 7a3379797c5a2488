package l.a.a.a.p.temple;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.temple.TempleChestsEntity;

/**
 * Parses one chestTypes element, reading only price (0 when missing). The element is dereferenced
 * directly, so it must be non-null.
 */
public class ChestTypeItemDeserializer implements JsonParserHelper.ElementParser {
	public final TempleChestsDeserializer parent;

	public ChestTypeItemDeserializer(TempleChestsDeserializer parent) {
		this.parent = parent;
	}

	@Override
	public Serializable parse(p jsonElement) {
		r object = jsonElement.i();

		TempleChestsEntity.ChestTypesItem item = new TempleChestsEntity.ChestTypesItem();

		s primitive = parent.getPrimitive(object, "price");
		item.setPrice(primitive != null ? primitive.g() : 0);

		return item;
	}
}
