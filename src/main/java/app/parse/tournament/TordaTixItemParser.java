/*
 * Turns one element of a ranking array into a TordaTixEntity.RankingItem. It reads the id, rank,
 * name, points and reward through the getPrimitive helper of the TordaTixParser that creates it.
 */
package app.parse.tournament;

import app.json.JsonParserHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.tournaments.TordaTixEntity;

public class TordaTixItemParser implements JsonParserHelper.ElementParser<TordaTixEntity.RankingItem> {

    private final TordaTixParser parser;

    public TordaTixItemParser(TordaTixParser parser) {
        this.parser = parser;
    }

    @Override
    public TordaTixEntity.RankingItem parse(JsonElement jsonElement) {
        // A null element yields a null item instead of an exception.
        TordaTixEntity.RankingItem item = null;
        if (jsonElement != null) {
            item = new TordaTixEntity.RankingItem();

            // A non-null element must be a JSON object; getAsJsonObject throws
            // IllegalStateException otherwise, and that includes JsonNull.
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            JsonPrimitive jsonPrimitive = parser.getPrimitive(jsonObject, "id");
            item.setId(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
            jsonPrimitive = parser.getPrimitive(jsonObject, "rank");
            item.setRank(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
            jsonPrimitive = parser.getPrimitive(jsonObject, "name");
            item.setName(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);
            jsonPrimitive = parser.getPrimitive(jsonObject, "points");
            // points and reward are longs while id and rank are ints; each missing value is 0.
            item.setPoints(jsonPrimitive != null ? jsonPrimitive.getAsLong() : 0);
            jsonPrimitive = parser.getPrimitive(jsonObject, "reward");
            item.setReward(jsonPrimitive != null ? jsonPrimitive.getAsLong() : 0);
        }
        return item;
    }
}
