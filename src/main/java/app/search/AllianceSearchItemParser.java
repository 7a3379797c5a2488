/*
 * Turns one element of the alliances array into an AlliancesItem; AllianceSearchParser passes an
 * instance to parseTypedArray. All lookups go through the owning parser's getPrimitive. Missing
 * id, memberCount and points become 0, and a missing name becomes null.
 */
package app.search;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.search.SearchAllianceEntity;

public class AllianceSearchItemParser implements JsonParserHelper.ElementParser<SearchAllianceEntity.AlliancesItem> {
    /**
     * Kept only for its getPrimitive helper; this class holds no other state, so one instance can
     * parse every element of the array.
     */
    public final AllianceSearchParser parser;

    public AllianceSearchItemParser(AllianceSearchParser parser) {
        this.parser = parser;
    }

    @Override
    public SearchAllianceEntity.AlliancesItem parse(JsonElement element) {
        // Throws IllegalStateException when the element is not a JSON object, for example a bare
        // number inside the array.
        JsonObject asJsonObject = element.getAsJsonObject();
        SearchAllianceEntity.AlliancesItem item = new SearchAllianceEntity.AlliancesItem();
        JsonPrimitive id = parser.getPrimitive(asJsonObject, "id");
        item.setId(id != null ? id.getAsInt() : 0);
        JsonPrimitive name = parser.getPrimitive(asJsonObject, "name");
        item.setName(name != null ? name.getAsString() : null);
        JsonPrimitive memberCount = parser.getPrimitive(asJsonObject, "memberCount");
        item.setMemberCount(memberCount != null ? memberCount.getAsInt() : 0);
        JsonPrimitive points = parser.getPrimitive(asJsonObject, "points");
        // getAsInt truncates a decimal, so a points value of 12.9 is stored as 12.
        item.setPoints(points != null ? points.getAsInt() : 0);
        return item;
    }
}
