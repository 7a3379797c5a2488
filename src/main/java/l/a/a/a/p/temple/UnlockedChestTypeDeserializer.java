package l.a.a.a.p.temple;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.temple.TempleHistoryEntity;

/**
 * Parses one "unlockedChestTypes" element. openedCount, totalCount and image are ints defaulting
 * to 0; name is text defaulting to null. The element must be non-null.
 */
public class UnlockedChestTypeDeserializer implements JsonParserHelper.ElementParser<TempleHistoryEntity.UnlockedChestTypesItem> {
	public final TempleHistoryDeserializer parent;

	public UnlockedChestTypeDeserializer(TempleHistoryDeserializer parent) {
		this.parent = parent;
	}

	@Override
	public TempleHistoryEntity.UnlockedChestTypesItem parse(JsonElement jsonElement) {
		JsonObject object = jsonElement.getAsJsonObject();

		TempleHistoryEntity.UnlockedChestTypesItem item = new TempleHistoryEntity.UnlockedChestTypesItem();

		JsonPrimitive primitive = parent.getPrimitive(object, "openedCount");
		item.setOpenedCount(primitive != null ? primitive.getAsInt() : 0);

		JsonPrimitive primitive2 = parent.getPrimitive(object, "totalCount");
		item.setTotalCount(primitive2 != null ? primitive2.getAsInt() : 0);

		JsonPrimitive primitive3 = parent.getPrimitive(object, "image");
		item.setImage(primitive3 != null ? primitive3.getAsInt() : 0);

		JsonPrimitive primitive4 = parent.getPrimitive(object, "name");
		item.setName(primitive4 != null ? primitive4.getAsString() : null);

		return item;
	}
}
