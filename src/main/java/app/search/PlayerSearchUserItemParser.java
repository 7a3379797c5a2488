/*
 * Turns one element of the users array in a combined search into a UsersItem. The name and
 * alliance fields are copied as strings, and id, points and the x and y coordinates as ints, all
 * looked up through the owning parser's getPrimitive. Missing strings become null and missing
 * numbers become 0.
 */
package app.search;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.search.SearchPlayerAndAllianceEntity;

public class PlayerSearchUserItemParser implements JsonParserHelper.ElementParser<SearchPlayerAndAllianceEntity.UsersItem> {
    /**
     * Used only for getPrimitive; no per-element state is kept, so one instance serves the whole
     * array.
     */
    public final PlayerAndAllianceSearchParser parser;

    public PlayerSearchUserItemParser(PlayerAndAllianceSearchParser parser) {
        this.parser = parser;
    }

    @Override
    public SearchPlayerAndAllianceEntity.UsersItem parse(JsonElement element) {
        // Throws IllegalStateException when the element is not a JSON object.
        JsonObject asJsonObject = element.getAsJsonObject();
        SearchPlayerAndAllianceEntity.UsersItem item = new SearchPlayerAndAllianceEntity.UsersItem();
        JsonPrimitive id = parser.getPrimitive(asJsonObject, "id");
        item.setId(id != null ? id.getAsInt() : 0);
        JsonPrimitive name = parser.getPrimitive(asJsonObject, "name");
        item.setName(name != null ? name.getAsString() : null);
        JsonPrimitive alliance = parser.getPrimitive(asJsonObject, "alliance");
        // The alliance field is copied as a string, so a numeric value such as 42 is stored as the
        // text "42".
        item.setAlliance(alliance != null ? alliance.getAsString() : null);
        JsonPrimitive points = parser.getPrimitive(asJsonObject, "points");
        item.setPoints(points != null ? points.getAsInt() : 0);
        JsonPrimitive x = parser.getPrimitive(asJsonObject, "x");
        // Missing coordinates default to 0, so a missing x can't be told apart from a real x of 0.
        item.setX(x != null ? x.getAsInt() : 0);
        JsonPrimitive y = parser.getPrimitive(asJsonObject, "y");
        item.setY(y != null ? y.getAsInt() : 0);
        return item;
    }
}
