/*
 * Builds a MessagesSystemArmyArrivalEntity from an army arrival message. The holding fields come
 * from the top level. The army array is parsed by an ArmyArrivalItemParser bound to this parser.
 * An optional nested resources object holds the wood, iron, stone and gold amounts.
 */
package app.messages.parsers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemArmyArrivalEntity;

public class ArmyArrivalParser extends BaseResponseParser {

	public ArmyArrivalParser() {
	}

	@Override
	public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
		MessagesSystemArmyArrivalEntity entity = new MessagesSystemArmyArrivalEntity();
		entity.setHoldingName(getPrimitive(jsonObject, "holdingName") != null ? getPrimitive(jsonObject, "holdingName").getAsString() : null);
		entity.setHoldingId(getPrimitive(jsonObject, "holdingId") != null ? getPrimitive(jsonObject, "holdingId").getAsInt() : 0);
		entity.setHoldingType(getPrimitive(jsonObject, "holdingType") != null ? getPrimitive(jsonObject, "holdingType").getAsInt() : 0);
		// The is-prefixed key is parsed with Gson's getAsBoolean, and an absent key gives false.
		entity.setHoldingDestroyed(getPrimitive(jsonObject, "isHoldingDestroyed") != null ? getPrimitive(jsonObject, "isHoldingDestroyed").getAsBoolean() : false);
		// Handing over this makes each army element read through the same getPrimitive.
		entity.setArmy(parseTypedArray(jsonObject, "army", new ArmyArrivalItemParser(this)));
		// Null when the message has no resources object. The entity then gets null resources
		// instead of four zeros.
		JsonObject resources = getObject(jsonObject, "resources");
		MessagesSystemArmyArrivalEntity.Resources resourcesItem = resources == null ? null : new MessagesSystemArmyArrivalEntity.Resources();
		if (resources != null) {
			// Each amount is read from the nested object and truncated to int, so 150.6 wood
			// becomes 150.
			resourcesItem.setWood(getPrimitive(resources, "wood") != null ? getPrimitive(resources, "wood").getAsInt() : 0);
			resourcesItem.setIron(getPrimitive(resources, "iron") != null ? getPrimitive(resources, "iron").getAsInt() : 0);
			resourcesItem.setStone(getPrimitive(resources, "stone") != null ? getPrimitive(resources, "stone").getAsInt() : 0);
			resourcesItem.setGold(getPrimitive(resources, "gold") != null ? getPrimitive(resources, "gold").getAsInt() : 0);
		}
		entity.setResources(resourcesItem);
		return entity;
	}
}
