package l.a.a.a.p.temple;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.temple.TempleHistoryEntity;

/**
 * Parses one "rewardHistory" element; type and amount are read as text, null when missing. The
 * element itself must be non-null because it is dereferenced directly.
 */
public class RewardHistoryItemDeserializer implements JsonParserHelper.ElementParser {
	public final TempleHistoryDeserializer parent;

	public RewardHistoryItemDeserializer(TempleHistoryDeserializer parent) {
		this.parent = parent;
	}

	@Override
	public Serializable parse(p jsonElement) {
		r object = jsonElement.i();

		TempleHistoryEntity.RewardHistoryItem item = new TempleHistoryEntity.RewardHistoryItem();

		s primitive = parent.getPrimitive(object, "type");
		item.setType(primitive != null ? primitive.k() : null);

		s primitive2 = parent.getPrimitive(object, "amount");
		item.setAmount(primitive2 != null ? primitive2.k() : null);

		return item;
	}
}
