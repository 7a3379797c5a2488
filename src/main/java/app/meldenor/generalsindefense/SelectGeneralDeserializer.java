/*
 * Builds a SelectGeneralInDefenseEntity from a response whose used content is the "meldeNor"
 * array, delegating each element to a GreatPersonItemFactory created with this parser.
 */
package app.meldenor.generalsindefense;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.generalsindefense.SelectGeneralInDefenseEntity;

/**
 * Reads the candidates for a defense general as one MeldeNorItem per element of "meldeNor".
 */
public class SelectGeneralDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject json, Type typeOfT,
                                   JsonDeserializationContext context) {
        SelectGeneralInDefenseEntity entity = new SelectGeneralInDefenseEntity();
        // No other top-level keys are read, so anything else the response carries is dropped.
        entity.setMeldeNor(parseTypedArray(json, "meldeNor",
                new GreatPersonItemFactory(this)));
        return entity;
    }
}
