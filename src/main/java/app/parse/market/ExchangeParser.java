package app.parse.market;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.market.ExchangeEntity;

/**
 * Builds an ExchangeEntity from the response. An absent "selling" leaves it null, and absent
 * availableResource or commissionPercent leaves each at 0.
 */
public class ExchangeParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject rVar, Type type, JsonDeserializationContext nVar) {
        ExchangeEntity exchangeEntity = new ExchangeEntity();
        JsonPrimitive primitive = getPrimitive(rVar, "selling");
        exchangeEntity.setSelling(primitive != null ? primitive.getAsString() : null);
        JsonPrimitive primitive2 = getPrimitive(rVar, "availableResource");
        exchangeEntity.setAvailableResource(primitive2 != null ? primitive2.getAsLong() : 0L);
        JsonPrimitive primitive3 = getPrimitive(rVar, "commissionPercent");
        exchangeEntity.setCommissionPercent(primitive3 != null ? primitive3.getAsInt() : 0);
        return exchangeEntity;
    }
}
