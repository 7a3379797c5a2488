/*
 * Maps one entry of a "holdings" array into a HoldingsItem with name, distance, x and y. The
 * SearchHoldingsAllianceParser passed in supplies getPrimitive, and an absent value falls back to
 * null for name and 0 for each int.
 */
package app.json.map.search;

import java.io.Serializable;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.map.search.SearchHoldingsAllianceEntity;

public class HoldingsItemParser implements JsonParserHelper.ElementParser<SearchHoldingsAllianceEntity.HoldingsItem> {

    /**
     * Shared parser whose helpers perform every lookup; it is the instance that created this item
     * parser.
     */
    public final SearchHoldingsAllianceParser parent;

    public HoldingsItemParser(SearchHoldingsAllianceParser parent) {
        this.parent = parent;
    }

    @Override
    public SearchHoldingsAllianceEntity.HoldingsItem parse(JsonElement element) {
        JsonObject asJsonObject = element.getAsJsonObject();
        SearchHoldingsAllianceEntity.HoldingsItem holdingsItem = new SearchHoldingsAllianceEntity.HoldingsItem();
        JsonPrimitive primitive = parent.getPrimitive(asJsonObject, "name");
        holdingsItem.setName(primitive != null ? primitive.getAsString() : null);
        primitive = parent.getPrimitive(asJsonObject, "distance");
        // getAsInt also accepts a numeric string, so "distance": "12" gives 12, while a
        // non-numeric string throws NumberFormatException.
        holdingsItem.setDistance(primitive != null ? primitive.getAsInt() : 0);
        primitive = parent.getPrimitive(asJsonObject, "x");
        holdingsItem.setX(primitive != null ? primitive.getAsInt() : 0);
        primitive = parent.getPrimitive(asJsonObject, "y");
        holdingsItem.setY(primitive != null ? primitive.getAsInt() : 0);

        return holdingsItem;
    }
}
