package app.mvc.parser.premium;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.premium.FortyEightHoursIncomeEntity;
import org.pelrirel.android.v6.mvc.entity.premium.TenHoursIncomeEntity;

/**
 * Fills a FortyEightHoursIncomeEntity; absent numbers fall back to 0, flags to false and strings
 * to null.
 */
public class FortyEightHoursIncomeParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(r response, Type type, n context) {
        FortyEightHoursIncomeEntity entity = new FortyEightHoursIncomeEntity();
        s primitive;

        primitive = getPrimitive(response, "availableDiamonds");
        entity.setAvailableDiamonds(primitive != null ? primitive.g() : 0);
        primitive = getPrimitive(response, "isTaken");
        entity.setTaken(primitive != null ? primitive.a() : false);
        primitive = getPrimitive(response, "price");
        entity.setPrice(primitive != null ? primitive.g() : 0);

        // Income reuses TenHoursIncomeEntity.Resources; a missing "income" object gives null
        // income rather than zeroed resources, so callers must null-check.
        TenHoursIncomeEntity.Resources resources = null;
        r incomeObj = getObject(response, "income");
        if (incomeObj != null) {
            resources = new TenHoursIncomeEntity.Resources();
            primitive = getPrimitive(incomeObj, "wood");
            resources.setWood(primitive != null ? primitive.g() : 0);
            primitive = getPrimitive(incomeObj, "stone");
            resources.setStone(primitive != null ? primitive.g() : 0);
            primitive = getPrimitive(incomeObj, "iron");
            resources.setIron(primitive != null ? primitive.g() : 0);
            primitive = getPrimitive(incomeObj, "gold");
            resources.setGold(primitive != null ? primitive.g() : 0);
        }
        entity.setIncome(resources);

        // activeUntil stays null when the key is missing.
        String activeUntil = null;
        if ((primitive = getPrimitive(response, "activeUntil")) != null) {
            activeUntil = primitive.k();
        }
        entity.setActiveUntil(activeUntil);

        return entity;
    }
}
