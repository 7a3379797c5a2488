/*
 * Builds a SelectGovernorEntity from the "meldeNor" array, delegating each element to a
 * SelectGovernorItemFactory bound to this parser, and reads no other key.
 */
package app.meldenor.generalsindefense;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.generalsindefense.SelectGovernorEntity;

/**
 * Reads the candidates for a governor as one MeldeNorItem per element of "meldeNor".
 */
public class SelectGovernorDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject json, Type typeOfT,
                                   JsonDeserializationContext context) {
        SelectGovernorEntity entity = new SelectGovernorEntity();
        // Same key name as the general selection, but a different factory, so the governor list
        // gets its narrower item type.
        entity.setMeldeNor(parseTypedArray(json, "meldeNor",
                new SelectGovernorItemFactory(this)));
        return entity;
    }
}
