/*
 * Maps one element of the taxes response's holdings array to a HoldingsItem with ten numeric
 * fields, such as ids, happiness levels and tax values. Each is read through the owning
 * EconomyTaxesParser's getPrimitive, one key per field in a fixed order. Every absent key falls
 * back to 0 or 0.0.
 */
package economy.parse;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.economy.EconomyTaxesEntity;

public class TaxHoldingParser implements JsonParserHelper.ElementParser<EconomyTaxesEntity.HoldingsItem> {
	public final EconomyTaxesParser parser;
	public TaxHoldingParser(EconomyTaxesParser parser) {
		this.parser = parser;
	}

	@Override
	public EconomyTaxesEntity.HoldingsItem parse(JsonElement jsonElement) {
		// The element must be a non-null JSON object, because Gson's getAsJsonObject throws
		// IllegalStateException for arrays or bare values.
		JsonObject jsonObject = jsonElement.getAsJsonObject();
		EconomyTaxesEntity.HoldingsItem item = new EconomyTaxesEntity.HoldingsItem();
		JsonPrimitive primitive = parser.getPrimitive(jsonObject, "type");
		// Gson also accepts numeric strings such as "3" for these int fields. Non-numeric text
		// throws NumberFormatException.
		item.setType(primitive != null ? primitive.getAsInt() : 0);
		primitive = parser.getPrimitive(jsonObject, "id");
		item.setId(primitive != null ? primitive.getAsInt() : 0);
		primitive = parser.getPrimitive(jsonObject, "number");
		item.setNumber(primitive != null ? primitive.getAsInt() : 0);
		primitive = parser.getPrimitive(jsonObject, "provinceState");
		item.setProvinceState(primitive != null ? primitive.getAsInt() : 0);
		primitive = parser.getPrimitive(jsonObject, "currentHappiness");
		item.setCurrentHappiness(primitive != null ? primitive.getAsInt() : 0);
		primitive = parser.getPrimitive(jsonObject, "maxHappiness");
		item.setMaxHappiness(primitive != null ? primitive.getAsInt() : 0);
		primitive = parser.getPrimitive(jsonObject, "currentTaxValue");
		item.setCurrentTaxValue(primitive != null ? primitive.getAsInt() : 0);
		primitive = parser.getPrimitive(jsonObject, "goldCoefficient");
		// goldCoefficient is the only double field, so a fractional value such as 1.25 is kept as
		// is.
		item.setGoldCoefficient(primitive != null ? primitive.getAsDouble() : 0.0D);
		primitive = parser.getPrimitive(jsonObject, "happinessBalance");
		item.setHappinessBalance(primitive != null ? primitive.getAsInt() : 0);
		primitive = parser.getPrimitive(jsonObject, "happyTax");
		item.setHappyTax(primitive != null ? primitive.getAsInt() : 0);
		return item;
	}
}
