/*
 * Builds an ExchangeEntity from a response object by reading three primitives, selling,
 * availableResource and commissionPercent, through the inherited getPrimitive helper. Each field
 * falls back to a default when the helper yields null, so a partial response still produces an
 * entity.
 */
package app.parse.market;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.market.ExchangeEntity;

public class ExchangeParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
        ExchangeEntity exchangeEntity = new ExchangeEntity();
        JsonPrimitive sellingPrimitive = getPrimitive(jsonObject, "selling");
        // selling stays null, not an empty string, when the helper finds nothing.
        exchangeEntity.setSelling(sellingPrimitive != null ? sellingPrimitive.getAsString() : null);
        JsonPrimitive availableResourcePrimitive = getPrimitive(jsonObject, "availableResource");
        // availableResource is read as a long and defaults to 0L. commissionPercent below is an
        // int.
        exchangeEntity.setAvailableResource(availableResourcePrimitive != null ? availableResourcePrimitive.getAsLong() : 0L);
        JsonPrimitive commissionPercentPrimitive = getPrimitive(jsonObject, "commissionPercent");
        exchangeEntity.setCommissionPercent(commissionPercentPrimitive != null ? commissionPercentPrimitive.getAsInt() : 0);
        return exchangeEntity;
    }
}
