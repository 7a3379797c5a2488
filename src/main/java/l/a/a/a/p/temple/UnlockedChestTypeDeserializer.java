package l.a.a.a.p.temple;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.temple.TempleHistoryEntity;

/**
 * Parses one "unlockedChestTypes" element. openedCount, totalCount and image are ints defaulting
 * to 0; name is text defaulting to null. The element must be non-null.
 */
public class UnlockedChestTypeDeserializer implements JsonParserHelper.ElementParser {
	public final TempleHistoryDeserializer parent;

	public UnlockedChestTypeDeserializer(TempleHistoryDeserializer parent) {
		this.parent = parent;
	}

	@Override
	public Serializable parse(p jsonElement) {
		r object = jsonElement.i();

		TempleHistoryEntity.UnlockedChestTypesItem item = new TempleHistoryEntity.UnlockedChestTypesItem();

		s primitive = parent.getPrimitive(object, "openedCount");
		item.setOpenedCount(primitive != null ? primitive.g() : 0);

		s primitive2 = parent.getPrimitive(object, "totalCount");
		item.setTotalCount(primitive2 != null ? primitive2.g() : 0);

		s primitive3 = parent.getPrimitive(object, "image");
		item.setImage(primitive3 != null ? primitive3.g() : 0);

		s primitive4 = parent.getPrimitive(object, "name");
		item.setName(primitive4 != null ? primitive4.k() : null);

		return item;
	}
}
