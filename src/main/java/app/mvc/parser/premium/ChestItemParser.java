/*
 * Turns one element of a caskets response's chest array into a ChestsItem, reading every field
 * through the owning ResourceCasketsParser's lookup helpers. ResourceCasketsParser creates one of
 * these for each response and passes it to parseTypedArray under the "chests" key. A missing
 * number falls back to 0, a missing flag to false, and a missing string or resources block to
 * null.
 */
package app.mvc.parser.premium;

import app.json.JsonParserHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.premium.ResourceCasketsEntity;

public class ChestItemParser implements JsonParserHelper.ElementParser<ResourceCasketsEntity.ChestsItem> {
	/**
	 * Supplies getPrimitive and getObject; this parser has no lookup logic of its own, so its
	 * handling of missing keys is whatever those helpers return.
	 */
	public final ResourceCasketsParser owner;

	public ChestItemParser(ResourceCasketsParser owner) {
		this.owner = owner;
	}

	@Override
	public ResourceCasketsEntity.ChestsItem parse(JsonElement json) {
		// Precondition: the element must be a JSON object, since Gson's getAsJsonObject throws
		// IllegalStateException for arrays, primitives or JsonNull.
		JsonObject object = json.getAsJsonObject();
		ResourceCasketsEntity.ChestsItem chestsItem = new ResourceCasketsEntity.ChestsItem();
		JsonPrimitive imageUrl = owner.getPrimitive(object, "imageUrl");
		chestsItem.setImageUrl(imageUrl != null ? imageUrl.getAsString() : null);
		JsonPrimitive id = owner.getPrimitive(object, "id");
		chestsItem.setId(id != null ? id.getAsInt() : 0);
		JsonPrimitive hours = owner.getPrimitive(object, "hours");
		chestsItem.setHours(hours != null ? hours.getAsInt() : 0);
		JsonPrimitive count = owner.getPrimitive(object, "count");
		chestsItem.setCount(count != null ? count.getAsInt() : 0);
		JsonPrimitive isOpened = owner.getPrimitive(object, "isOpened");
		// Short-circuit: an absent isOpened yields false without calling getAsBoolean.
		chestsItem.setOpened(isOpened != null && isOpened.getAsBoolean());
		JsonObject resourcesObject = owner.getObject(object, "resources");
		// Resources stays null, not a Resources full of zeros, when the chest has no resources
		// object, so callers must null-check; for example {"id":3} gives id 3, hours 0, count 0
		// and resources null.
		ResourceCasketsEntity.ChestsItem.Resources resources = null;
		if (resourcesObject != null) {
			resources = new ResourceCasketsEntity.ChestsItem.Resources();
			JsonPrimitive wood = owner.getPrimitive(resourcesObject, "wood");
			resources.setWood(wood != null ? wood.getAsInt() : 0);
			JsonPrimitive stone = owner.getPrimitive(resourcesObject, "stone");
			resources.setStone(stone != null ? stone.getAsInt() : 0);
			JsonPrimitive iron = owner.getPrimitive(resourcesObject, "iron");
			resources.setIron(iron != null ? iron.getAsInt() : 0);
			JsonPrimitive gold = owner.getPrimitive(resourcesObject, "gold");
			resources.setGold(gold != null ? gold.getAsInt() : 0);
		}
		chestsItem.setResources(resources);
		return chestsItem;
	}
}
