/*
 * Turns one element of the alliances array in a combined player-and-alliance search into an
 * AlliancesItem. It uses the owning PlayerAndAllianceSearchParser's getPrimitive for every field.
 * A missing id, points or memberCount becomes 0, and a missing name becomes null.
 */
package app.search;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.search.SearchPlayerAndAllianceEntity;

public class PlayerSearchAllianceItemParser implements JsonParserHelper.ElementParser<SearchPlayerAndAllianceEntity.AlliancesItem> {
    /**
     * Held only so that getPrimitive can be called; it is set once and shared across every element
     * parsed.
     */
    public final PlayerAndAllianceSearchParser parser;

    public PlayerSearchAllianceItemParser(PlayerAndAllianceSearchParser parser) {
        this.parser = parser;
    }

    @Override
    public SearchPlayerAndAllianceEntity.AlliancesItem parse(JsonElement element) {
        // Throws IllegalStateException when the array holds anything other than JSON objects.
        JsonObject asJsonObject = element.getAsJsonObject();
        SearchPlayerAndAllianceEntity.AlliancesItem item = new SearchPlayerAndAllianceEntity.AlliancesItem();
        JsonPrimitive id = parser.getPrimitive(asJsonObject, "id");
        item.setId(id != null ? id.getAsInt() : 0);
        JsonPrimitive name = parser.getPrimitive(asJsonObject, "name");
        item.setName(name != null ? name.getAsString() : null);
        JsonPrimitive points = parser.getPrimitive(asJsonObject, "points");
        item.setPoints(points != null ? points.getAsInt() : 0);
        JsonPrimitive memberCount = parser.getPrimitive(asJsonObject, "memberCount");
        // Each field is read separately, so the setter order has no effect on the result.
        item.setMemberCount(memberCount != null ? memberCount.getAsInt() : 0);
        return item;
    }
}
