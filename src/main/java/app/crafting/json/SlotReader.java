/*
 * Turns one element of the slots array into a RelicsEntity.Slot. Flat fields are read through the
 * owning RelicsDeserializer's getPrimitive, the equipped relic through the Gson context, and an
 * optional price object by hand. Missing numbers default to 0, missing flags to false and missing
 * nested objects to null.
 */
package app.crafting.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.crafting.Relic;
import org.pelrirel.android.v6.mvc.entity.crafting.RelicsEntity;

public class SlotReader implements JsonParserHelper.ElementParser<RelicsEntity.Slot> {
	/**
	 * Supplies getPrimitive for every field read and is also passed to SlotRelicTypeToken. A null
	 * parser would fail on the first field read.
	 */
	public final RelicsDeserializer deserializer;
	public final JsonDeserializationContext context;

	public SlotReader(RelicsDeserializer entityDeserializer, JsonDeserializationContext context) {
		deserializer = entityDeserializer;
		this.context = context;
	}

	@Override
	public RelicsEntity.Slot parse(JsonElement jsonElement) {
		RelicsEntity.Slot res = null;
		if (jsonElement != null) {
			// A non-object element throws here, before any Slot is created.
			JsonObject jsonObject = jsonElement.getAsJsonObject();
			res = new RelicsEntity.Slot();
			JsonPrimitive jsonPrimitive = deserializer.getPrimitive(jsonObject, "id");
			res.setId(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
			jsonPrimitive = deserializer.getPrimitive(jsonObject, "priceType");
			res.setPriceType(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
			jsonPrimitive = deserializer.getPrimitive(jsonObject, "isLocked");
			// Each of the three flags is true only when it is present and reads true.
			res.setLocked(jsonPrimitive != null && jsonPrimitive.getAsBoolean());
			jsonPrimitive = deserializer.getPrimitive(jsonObject, "canUnlock");
			res.setCanUnlock(jsonPrimitive != null && jsonPrimitive.getAsBoolean());
			jsonPrimitive = deserializer.getPrimitive(jsonObject, "canUnequip");
			res.setCanUnequip(jsonPrimitive != null && jsonPrimitive.getAsBoolean());
			jsonPrimitive = deserializer.getPrimitive(jsonObject, "unequipCost");
			res.setUnequipCost(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
			// relic is fetched with get rather than getPrimitive because it is a nested object,
			// and it goes to the context as a Relic.
			res.setRelic(context.<Relic>deserialize(jsonObject.get("relic"), new SlotRelicTypeToken(deserializer).getType()));

			JsonElement priceElement = jsonObject.get("price");
			RelicsEntity.SlotPrice price = null;
			// price is optional, and when present it must be an object. The four resources are
			// read as longs and diamonds as an int. For example, {"gold": 500} yields gold 500 and
			// 0 for every other price field.
			if (priceElement != null) {
				JsonObject priceObject = priceElement.getAsJsonObject();
				price = new RelicsEntity.SlotPrice();
				jsonPrimitive = deserializer.getPrimitive(priceObject, "wood");
				price.setWood(jsonPrimitive != null ? jsonPrimitive.getAsLong() : 0);
				jsonPrimitive = deserializer.getPrimitive(priceObject, "iron");
				price.setIron(jsonPrimitive != null ? jsonPrimitive.getAsLong() : 0);
				jsonPrimitive = deserializer.getPrimitive(priceObject, "stone");
				price.setStone(jsonPrimitive != null ? jsonPrimitive.getAsLong() : 0);
				jsonPrimitive = deserializer.getPrimitive(priceObject, "gold");
				price.setGold(jsonPrimitive != null ? jsonPrimitive.getAsLong() : 0);
				jsonPrimitive = deserializer.getPrimitive(priceObject, "diamonds");
				price.setDiamonds(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
			}
			res.setPrice(price);
		}
		return res;
	}
}
