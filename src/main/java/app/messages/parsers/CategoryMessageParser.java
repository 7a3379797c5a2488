/*
 * Parses a page of system messages in one category: the isLast flag, which is false when
 * getPrimitive returns null, and the items array, whose elements go to CategoryItemParser with
 * this instance as helper. It also offers parseHolding, which those item parsers call for the
 * attacker and defender holdings inside each item's data.
 */
package app.messages.parsers;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemCategoryEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemCategoryEntity.ItemsItem;

/**
 * @see BaseResponseParser
 */
public class CategoryMessageParser extends BaseResponseParser {
	@Override
	public BaseEntity createEntity(JsonObject object, Type typeOfT, JsonDeserializationContext context) {
		MessagesSystemCategoryEntity entity = new MessagesSystemCategoryEntity();
		JsonPrimitive field = getPrimitive(object, "isLast");
		entity.setLast(field != null ? field.getAsBoolean() : false);
		entity.setItems(parseTypedArray(object, "items", new CategoryItemParser(this)));
		return entity;
	}

	/**
	 * Returns null when fieldName holds no object; otherwise it returns a Holding whose missing
	 * type or number is 0. Being final, it cannot be overridden by subclasses.
	 */
	public final ItemsItem.Data.Holding parseHolding(JsonObject dataObj, String fieldName) {
		ItemsItem.Data.Holding holding = null;
		JsonObject holdingObj = getObject(dataObj, fieldName);
		if (holdingObj != null) {
			holding = new ItemsItem.Data.Holding();
			JsonPrimitive field = getPrimitive(holdingObj, "type");
			holding.setType(field != null ? field.getAsInt() : 0);
			field = getPrimitive(holdingObj, "number");
			holding.setNumber(field != null ? field.getAsInt() : 0);
		}
		return holding;
	}

}
