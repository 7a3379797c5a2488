/*
 * Builds an EconomyTaxesEntity whose only content is the holdings array. The base class's
 * typed-array helper parses it, with a TaxHoldingParser bound to this instance for field lookups.
 */
package economy.parse;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.economy.EconomyTaxesEntity;

public class EconomyTaxesParser extends BaseResponseParser {
	@Override
	public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
		EconomyTaxesEntity entity = new EconomyTaxesEntity();

        entity.setHoldings(parseTypedArray(jsonObject, "holdings", new TaxHoldingParser(this)));

		return entity;
	}
}
