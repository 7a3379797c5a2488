package app.cydario.json;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.cydaRio.caclulator.TechCalcCalculationEntity;
import org.pelrirel.android.v6.mvc.entity.cydaRio.caclulator.TechCalcPrice;

/**
 * Builds a TechCalcCalculationEntity from the "total" price object and the "levels" array of
 * prices.
 */
public class TechCalcCalculationDeserializer extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(r json, Type type, n ctx) {
        TechCalcCalculationEntity entity = new TechCalcCalculationEntity();
        entity.setTotal(readPrice(getObject(json, "total")));
        // Passes this so each level goes through the same readPrice as the total and both keep one
        // field layout.
        entity.setPrices(parseTypedArray(json, "levels", new TechCalcPriceAdapter(this)));
        return entity;
    }

    /**
     * Time and all four resources fall back to 0L when their primitive is null; for example, no
     * "gold" gives a gold price of 0.
     */
    public final TechCalcPrice readPrice(r json) {
        TechCalcPrice price = new TechCalcPrice();
        s time = getPrimitive(json, "time");
        price.setTime(time != null ? time.m() : 0L);
        s gold = getPrimitive(json, "gold");
        price.setGoldPrice(gold != null ? gold.m() : 0L);
        s wood = getPrimitive(json, "wood");
        price.setWoodPrice(wood != null ? wood.m() : 0L);
        s stone = getPrimitive(json, "stone");
        price.setStonePrice(stone != null ? stone.m() : 0L);
        s iron = getPrimitive(json, "iron");
        price.setIronPrice(iron != null ? iron.m() : 0L);
        // Level is set only when json.r("level") holds; otherwise the TechCalcPrice keeps its
        // initial level.
        if (json.r("level")) {
            s level = getPrimitive(json, "level");
            price.setLevel(level != null ? level.g() : 0);
        }
        return price;
    }
}
