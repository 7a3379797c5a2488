/*
 * Builds a FarmsEmpireEntity whose only content is the "holdings" array, parsed item by item
 * through parseTypedArray with a FarmsHoldingsItemParser that uses this parser as its helper.
 */
package app.population.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.population.FarmsEmpireEntity;

public class FarmsEmpireParser extends BaseResponseParser {
	@Override
	public BaseEntity createEntity(JsonObject jsonData, Type type, JsonDeserializationContext jsonContext) {
		FarmsEmpireEntity entity = new FarmsEmpireEntity();

		// Passing this lets each holding parser use this parser's getPrimitive.
		FarmsEmpireEntity.HoldingsItem[] holdings = parseTypedArray(jsonData, "holdings",
				new FarmsHoldingsItemParser(this));
		entity.setHoldings(holdings);

		return entity;
	}
}
