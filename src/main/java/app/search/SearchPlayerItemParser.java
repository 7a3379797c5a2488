/*
 * Turns one element of the users array of a player search into a UsersItem, reading id, name,
 * allianceName and points through SearchPlayerParser's getPrimitive. Missing numbers become 0 and
 * missing strings become null.
 */
package app.search;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.search.SearchPlayerEntity;

public class SearchPlayerItemParser implements JsonParserHelper.ElementParser<SearchPlayerEntity.UsersItem> {
    /**
     * Referenced only for its getPrimitive helper, so one item parser can handle the whole array.
     */
    public final SearchPlayerParser parser;

    public SearchPlayerItemParser(SearchPlayerParser parser) {
        this.parser = parser;
    }

    @Override
    public SearchPlayerEntity.UsersItem parse(JsonElement element) {
        // Throws IllegalStateException when the element is not a JSON object.
        JsonObject asJsonObject = element.getAsJsonObject();
        SearchPlayerEntity.UsersItem item = new SearchPlayerEntity.UsersItem();
        JsonPrimitive id = parser.getPrimitive(asJsonObject, "id");
        item.setId(id != null ? id.getAsInt() : 0);
        JsonPrimitive name = parser.getPrimitive(asJsonObject, "name");
        item.setName(name != null ? name.getAsString() : null);
        JsonPrimitive allianceName = parser.getPrimitive(asJsonObject, "allianceName");
        item.setAllianceName(allianceName != null ? allianceName.getAsString() : null);
        JsonPrimitive points = parser.getPrimitive(asJsonObject, "points");
        item.setPoints(points != null ? points.getAsInt() : 0);
        return item;
    }
}
