/*
 * Produces an AllianceDiplomacyCurrentEntity from the response: the top-level hasRights flag,
 * defaulting to false, plus the alliances list, whose elements a CurrentDiplomacyItemMapper
 * builds. A new mapper is created on every call and receives this parser, so it can reuse
 * getPrimitive on each element.
 */
package app.alliance.diplomacy;

import app.json.BaseResponseParser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.diplomacy.AllianceDiplomacyCurrentEntity;

public class CurrentDiplomacyParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject response, Type type, JsonDeserializationContext context) {
        AllianceDiplomacyCurrentEntity entity = new AllianceDiplomacyCurrentEntity();

        JsonPrimitive hasRights = getPrimitive(response, "hasRights");
        entity.setHasRights(hasRights != null ? hasRights.getAsBoolean() : false);

        // alliances
        entity.setAlliances(parseTypedArray(response, "alliances", new CurrentDiplomacyItemMapper(this)));
        return entity;
    }
}
