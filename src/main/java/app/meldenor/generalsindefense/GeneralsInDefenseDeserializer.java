/*
 * Reads a generals-in-defense response whose only field used is the "holdings" array, each element
 * parsed by a GeneralHoldingFactory bound to this parser.
 */
package app.meldenor.generalsindefense;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.generalsindefense.GeneralsInDefenseEntity;

public class GeneralsInDefenseDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject json, Type typeOfT,
                                   JsonDeserializationContext context) {
        GeneralsInDefenseEntity entity = new GeneralsInDefenseEntity();
        // Other top-level keys in json are ignored; only holdings reaches the entity.
        entity.setHoldings(parseTypedArray(json, "holdings",
                new GeneralHoldingFactory(this)));
        return entity;
    }
}
