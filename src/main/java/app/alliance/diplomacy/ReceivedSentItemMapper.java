/*
 * Maps one alliances array element to an AllianceDiplomacyReceivedSentEntity.AlliancesItem,
 * reading each field through the ReceivedSentDiplomacyParser passed to the constructor. It falls
 * back to 0 or null whenever getPrimitive returns null.
 */
package app.alliance.diplomacy;

import app.json.JsonParserHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.alliance.diplomacy.AllianceDiplomacyReceivedSentEntity;

public class ReceivedSentItemMapper implements JsonParserHelper.ElementParser<AllianceDiplomacyReceivedSentEntity.AlliancesItem> {

    public final ReceivedSentDiplomacyParser parser;

    public ReceivedSentItemMapper(ReceivedSentDiplomacyParser parser) {
        this.parser = parser;
    }

    @Override
    public AllianceDiplomacyReceivedSentEntity.AlliancesItem parse(JsonElement element) {
        // A non-object element makes getAsJsonObject throw IllegalStateException, which propagates
        // out of parse.
        JsonObject json = element.getAsJsonObject();

        AllianceDiplomacyReceivedSentEntity.AlliancesItem item = new AllianceDiplomacyReceivedSentEntity.AlliancesItem();

        JsonPrimitive id = parser.getPrimitive(json, "id");
        item.setId(id != null ? id.getAsInt() : 0);

        JsonPrimitive name = parser.getPrimitive(json, "name");
        item.setName(name != null ? name.getAsString() : null);

        JsonPrimitive relationId = parser.getPrimitive(json, "relationId");
        item.setRelationId(relationId != null ? relationId.getAsInt() : 0);

        JsonPrimitive toRelationId = parser.getPrimitive(json, "toRelationId");
        // relationId and toRelationId are separate ints; a missing one reads as 0, so it cannot be
        // told apart from a value of 0 that was actually sent.
        item.setToRelationId(toRelationId != null ? toRelationId.getAsInt() : 0);

        JsonPrimitive endDate = parser.getPrimitive(json, "endDate");
        item.setEndDate(endDate != null ? endDate.getAsString() : null);

        return item;
    }
}
