/*
 * Converts one element of the alliances array into an
 * AllianceDiplomacyCurrentEntity.AlliancesItem, reading fields through the getPrimitive of the
 * CurrentDiplomacyParser it was built with. Missing fields get 0, false or null, matching the
 * defaults of the enclosing parser.
 */
package app.alliance.diplomacy;

import app.json.JsonParserHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.alliance.diplomacy.AllianceDiplomacyCurrentEntity;

public class CurrentDiplomacyItemMapper implements JsonParserHelper.ElementParser<AllianceDiplomacyCurrentEntity.AlliancesItem> {

    /**
     * Held only so parse can call the parser's getPrimitive; the constructor does not check it, so
     * a null parser fails with NullPointerException at the first field read.
     */
    public final CurrentDiplomacyParser parser;

    public CurrentDiplomacyItemMapper(CurrentDiplomacyParser parser) {
        this.parser = parser;
    }

    @Override
    public AllianceDiplomacyCurrentEntity.AlliancesItem parse(JsonElement element) {
        // getAsJsonObject throws IllegalStateException if the array element is not a JSON object,
        // for example a bare number, and the exception propagates out of parse.
        JsonObject json = element.getAsJsonObject();

        AllianceDiplomacyCurrentEntity.AlliancesItem item = new AllianceDiplomacyCurrentEntity.AlliancesItem();

        JsonPrimitive id = parser.getPrimitive(json, "id");
        item.setId(id != null ? id.getAsInt() : 0);

        JsonPrimitive name = parser.getPrimitive(json, "name");
        item.setName(name != null ? name.getAsString() : null);

        JsonPrimitive relationId = parser.getPrimitive(json, "relationId");
        item.setRelationId(relationId != null ? relationId.getAsInt() : 0);

        JsonPrimitive gold = parser.getPrimitive(json, "gold");
        item.setGold(gold != null ? gold.getAsInt() : 0);

        JsonPrimitive isActive = parser.getPrimitive(json, "isActive");
        // Gives the same result as the ternary form used for the other flags: false when absent,
        // otherwise the parsed boolean.
        item.setActive(isActive != null && isActive.getAsBoolean());

        JsonPrimitive startIn = parser.getPrimitive(json, "startIn");
        item.setStartIn(startIn != null ? startIn.getAsLong() : 0L);

        JsonPrimitive endDate = parser.getPrimitive(json, "endDate");
        item.setEndDate(endDate != null ? endDate.getAsString() : null);

        JsonPrimitive startDate = parser.getPrimitive(json, "startDate");
        item.setStartDate(startDate != null ? startDate.getAsString() : null);

        return item;
    }
}
