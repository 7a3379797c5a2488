package app.messages.parsers;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import e.e.d.n;
import e.e.d.r;
import e.e.d.s;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemCategoryEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemCategoryEntity.ItemsItem;

/**
 * @see BaseResponseParser
 */
public class CategoryMessageParser extends BaseResponseParser {
	/**
	 * isLast is false when absent. Items are parsed by CategoryItemParser, which calls back into
	 * this instance for the field helpers and for parseHolding.
	 */
	@Override
	public BaseEntity createEntity(r object, Type typeOfT, n context) {
		MessagesSystemCategoryEntity entity = new MessagesSystemCategoryEntity();
		s field = getPrimitive(object, "isLast");
		entity.setLast(field != null ? field.a() : false);
		entity.setItems(parseTypedArray(object, "items", new CategoryItemParser(this)));
		return entity;
	}

	/**
	 * Returns null when fieldName is absent. Otherwise it returns a Holding whose missing type or
	 * number is 0, so a holding without a type never matches type 8.
	 */
	public final ItemsItem.Data.Holding parseHolding(r dataObj, String fieldName) {
		ItemsItem.Data.Holding holding = null;
		r holdingObj = getObject(dataObj, fieldName);
		if (holdingObj != null) {
			holding = new ItemsItem.Data.Holding();
			s field = getPrimitive(holdingObj, "type");
			holding.setType(field != null ? field.g() : 0);
			field = getPrimitive(holdingObj, "number");
			holding.setNumber(field != null ? field.g() : 0);
		}
		return holding;
	}

}
