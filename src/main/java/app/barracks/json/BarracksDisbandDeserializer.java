/*
 * Builds the disband-screen entity from a response object. It reads a population number, then
 * hands each "units" element to BarracksUnitsItemAdapter, which reads its fields back through this
 * parser's getPrimitive.
 */
package app.barracks.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksDisbandEntity;
import org.pelrirel.android.v6.mvc.entity.barracks.UnitsItem;

public final class BarracksDisbandDeserializer extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        JsonPrimitive provincePopulation = getPrimitive(json, "provincePopulation");
        // A missing "provincePopulation" gives 0, so an absent key cannot be told apart from a
        // real zero.
        int population = provincePopulation != null ? provincePopulation.getAsInt() : 0;
        UnitsItem[] units = parseTypedArray(json, "units", new BarracksUnitsItemAdapter(this));
        return new BarracksDisbandEntity(units, population);
    }
}
