/*
 * Reads a governors response into a GovernorsEntity by parsing the "holdings" array, one
 * GovernorHoldingFactory call per element.
 */
package app.meldenor.generalsindefense;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.generalsindefense.GovernorsEntity;

public class GovernorsDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject json, Type typeOfT,
                                   JsonDeserializationContext context) {
        GovernorsEntity entity = new GovernorsEntity();
        // The factory is given this parser so it can use the same lookup helpers for nested keys
        // and the skills array.
        entity.setHoldings(parseTypedArray(json, "holdings",
                new GovernorHoldingFactory(this)));
        return entity;
    }
}
