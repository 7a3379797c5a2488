package app.parse.market;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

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
    public BaseEntity createEntity(r rVar, Type type, n nVar) {
        ExchangeEntity exchangeEntity = new ExchangeEntity();
        s primitive = getPrimitive(rVar, "selling");
        exchangeEntity.setSelling(primitive != null ? primitive.k() : null);
        s primitive2 = getPrimitive(rVar, "availableResource");
        exchangeEntity.setAvailableResource(primitive2 != null ? primitive2.m() : 0L);
        s primitive3 = getPrimitive(rVar, "commissionPercent");
        exchangeEntity.setCommissionPercent(primitive3 != null ? primitive3.g() : 0);
        return exchangeEntity;
    }
}
