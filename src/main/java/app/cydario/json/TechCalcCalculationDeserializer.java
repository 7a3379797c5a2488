/*
 * Parses a tech calculator price response: the "total" object and each element of the "levels"
 * array both go through readPrice, the latter via TechCalcPriceAdapter, so totals and per-level
 * rows share one field layout.
 */
package app.cydario.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.cydaRio.caclulator.TechCalcCalculationEntity;
import org.pelrirel.android.v6.mvc.entity.cydaRio.caclulator.TechCalcPrice;

public class TechCalcCalculationDeserializer extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext ctx) {
        TechCalcCalculationEntity entity = new TechCalcCalculationEntity();
        entity.setTotal(readPrice(getObject(json, "total")));
        entity.setPrices(parseTypedArray(json, "levels", new TechCalcPriceAdapter(this)));
        return entity;
    }

    /**
     * Time and all four prices are longs defaulting to 0, e.g. {"time":3600,"gold":200} gives time
     * 3600, gold 200, and wood, stone and iron 0.
     */
    public final TechCalcPrice readPrice(JsonObject json) {
        TechCalcPrice price = new TechCalcPrice();
        JsonPrimitive time = getPrimitive(json, "time");
        price.setTime(time != null ? time.getAsLong() : 0L);
        JsonPrimitive gold = getPrimitive(json, "gold");
        price.setGoldPrice(gold != null ? gold.getAsLong() : 0L);
        JsonPrimitive wood = getPrimitive(json, "wood");
        price.setWoodPrice(wood != null ? wood.getAsLong() : 0L);
        JsonPrimitive stone = getPrimitive(json, "stone");
        price.setStonePrice(stone != null ? stone.getAsLong() : 0L);
        JsonPrimitive iron = getPrimitive(json, "iron");
        price.setIronPrice(iron != null ? iron.getAsLong() : 0L);
        // Level is set only when the key exists, so an object without "level" leaves the price's
        // level at whatever TechCalcPrice starts with instead of writing 0.
        if (json.has("level")) {
            JsonPrimitive level = getPrimitive(json, "level");
            price.setLevel(level != null ? level.getAsInt() : 0);
        }
        return price;
    }
}
