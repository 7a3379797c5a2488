/*
 * Parses one unlockedChestTypes entry for TempleHistoryDeserializer into an item with opened and
 * total counts, an image number and a name.
 */
package l.a.a.a.p.temple;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.temple.TempleHistoryEntity;

public class UnlockedChestTypeDeserializer implements JsonParserHelper.ElementParser<TempleHistoryEntity.UnlockedChestTypesItem> {
	public final TempleHistoryDeserializer parent;

	public UnlockedChestTypeDeserializer(TempleHistoryDeserializer parent) {
		this.parent = parent;
	}

	@Override
	public TempleHistoryEntity.UnlockedChestTypesItem parse(JsonElement jsonElement) {
		// The element must be a JSON object, or getAsJsonObject throws IllegalStateException.
		JsonObject object = jsonElement.getAsJsonObject();

		TempleHistoryEntity.UnlockedChestTypesItem item = new TempleHistoryEntity.UnlockedChestTypesItem();

		JsonPrimitive primitiveOpenedCount = parent.getPrimitive(object, "openedCount");
		// Counts default to 0 when absent, and a value like 2.5 is truncated to 2 by getAsInt.
		item.setOpenedCount(primitiveOpenedCount != null ? primitiveOpenedCount.getAsInt() : 0);

		JsonPrimitive primitiveTotalCount = parent.getPrimitive(object, "totalCount");
		item.setTotalCount(primitiveTotalCount != null ? primitiveTotalCount.getAsInt() : 0);

		JsonPrimitive primitiveImage = parent.getPrimitive(object, "image");
		// image is read as an int, not a string: "7" parses to 7, but a non-numeric string throws
		// NumberFormatException.
		item.setImage(primitiveImage != null ? primitiveImage.getAsInt() : 0);

		JsonPrimitive primitiveName = parent.getPrimitive(object, "name");
		item.setName(primitiveName != null ? primitiveName.getAsString() : null);

		return item;
	}
}
