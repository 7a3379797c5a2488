/*
 * Builds an AllianceDiplomacyReceivedSentEntity in the same shape as the current-diplomacy parser:
 * a hasRights flag that defaults to false, and an alliances list whose elements a
 * ReceivedSentItemMapper turns into items. The mapper is created on every call and receives this
 * parser, so it can reuse getPrimitive.
 */
package app.alliance.diplomacy;

import app.json.BaseResponseParser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.diplomacy.AllianceDiplomacyReceivedSentEntity;

public class ReceivedSentDiplomacyParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject response, Type type, JsonDeserializationContext context) {
        AllianceDiplomacyReceivedSentEntity entity = new AllianceDiplomacyReceivedSentEntity();

        JsonPrimitive hasRights = getPrimitive(response, "hasRights");
        entity.setHasRights(hasRights != null ? hasRights.getAsBoolean() : false);

        // alliances
        entity.setAlliances(parseTypedArray(response, "alliances", new ReceivedSentItemMapper(this)));
        return entity;
    }
}
