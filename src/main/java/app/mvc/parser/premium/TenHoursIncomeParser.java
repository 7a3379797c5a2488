/*
 * Builds a TenHoursIncomeEntity from a response: diamond balance, taken flag, price, an end time
 * kept as a raw string, and an income block. parseIncome splits the income block into four named
 * sub-objects (default, wood, iron, stone). parseResources reads each of these into the same
 * four-resource shape. Missing numbers become 0, missing flags false, and missing strings or
 * objects null.
 */
package app.mvc.parser.premium;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.premium.TenHoursIncomeEntity;

import app.json.BaseResponseParser;

public class TenHoursIncomeParser extends BaseResponseParser {

	@Override
	public BaseEntity createEntity(JsonObject object, Type type, JsonDeserializationContext context) {
		TenHoursIncomeEntity entity = new TenHoursIncomeEntity();
		JsonPrimitive availableDiamonds = getPrimitive(object, "availableDiamonds");
		entity.setAvailableDiamonds(availableDiamonds != null ? availableDiamonds.getAsInt() : 0);
		JsonPrimitive isTaken = getPrimitive(object, "isTaken");
		entity.setTaken(isTaken != null && isTaken.getAsBoolean());
		JsonPrimitive price = getPrimitive(object, "price");
		entity.setPrice(price != null ? price.getAsInt() : 0);
		JsonObject income = getObject(object, "income");
		// getObject may return null here; parseIncome then returns null rather than an empty
		// Income.
		entity.setIncome(parseIncome(income));
		JsonPrimitive activeUntil = getPrimitive(object, "activeUntil");
		// activeUntil is stored as the raw JSON string, with no date parsing here.
		entity.setActiveUntil(activeUntil != null ? activeUntil.getAsString() : null);
		return entity;
	}

	/**
	 * Returns null when there is no income object; otherwise all four slots are set, each null if
	 * its key is missing. For example {"wood":{"wood":5}} gives woodObj with wood 5 and stone,
	 * iron and gold 0, while defaultObj, ironObj and stoneObj are null.
	 */
	private TenHoursIncomeEntity.Income parseIncome(JsonObject income) {
		TenHoursIncomeEntity.Income casts = null;
		if (income != null) {
			casts = new TenHoursIncomeEntity.Income();
			casts.setDefaultObj(parseResources(income, "default"));
			casts.setWoodObj(parseResources(income, "wood"));
			casts.setIronObj(parseResources(income, "iron"));
			casts.setStoneObj(parseResources(income, "stone"));
		}
		return casts;
	}

	/**
	 * Looks up memberName inside element and reads wood, stone, iron and gold from it, defaulting
	 * each to 0, or returns null if that member is absent. It is public and final, so it can be
	 * reused with any parent object.
	 */
	public final TenHoursIncomeEntity.Resources parseResources(JsonObject element, String memberName) {
		TenHoursIncomeEntity.Resources type = null;
		JsonObject object = getObject(element, memberName);
		if (object != null) {
			type = new TenHoursIncomeEntity.Resources();
			JsonPrimitive wood = getPrimitive(object, "wood");
			type.setWood(wood != null ? wood.getAsInt() : 0);
			JsonPrimitive stone = getPrimitive(object, "stone");
			type.setStone(stone != null ? stone.getAsInt() : 0);
			JsonPrimitive iron = getPrimitive(object, "iron");
			type.setIron(iron != null ? iron.getAsInt() : 0);
			JsonPrimitive gold = getPrimitive(object, "gold");
			type.setGold(gold != null ? gold.getAsInt() : 0);
		}
		return type;
	}
}
