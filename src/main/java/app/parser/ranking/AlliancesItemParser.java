/*
 * Turns one JSON object from an alliance ranking list into a RankingAlliancesEntity.AlliancesItem,
 * reading each field through the owning RankingAlliancesParser's getPrimitive helper.
 * RankingAlliancesParser creates this object and passes itself in, then hands it to
 * parseTypedArray for the "alliances" array.
 */
package app.parser.ranking;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesEntity;

public class AlliancesItemParser implements JsonParserHelper.ElementParser<RankingAlliancesEntity.AlliancesItem> {
	/**
	 * The parent response parser, used only for its getPrimitive lookups so this item parser needs
	 * no helper of its own.
	 */
	public final RankingAlliancesParser parser;
	
    public AlliancesItemParser(RankingAlliancesParser parser) {
            this.parser = parser;
    }

    @Override
    public RankingAlliancesEntity.AlliancesItem parse(JsonElement jsonElement) {
        // The element must be a JSON object: Gson's getAsJsonObject throws IllegalStateException
        // for an array or primitive and a null element fails here.
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        RankingAlliancesEntity.AlliancesItem alliances = new RankingAlliancesEntity.AlliancesItem();
        JsonPrimitive id = parser.getPrimitive(jsonObject, "id");
        // Each field falls back to 0 for numbers or null for strings when getPrimitive yields
        // null.
        alliances.setId(id != null ? id.getAsInt() : 0);
        JsonPrimitive rank = parser.getPrimitive(jsonObject, "rank");
        alliances.setRank(rank != null ? rank.getAsInt() : 0);
        JsonPrimitive name = parser.getPrimitive(jsonObject, "name");
        alliances.setName(name != null ? name.getAsString() : null);
        JsonPrimitive memberCount = parser.getPrimitive(jsonObject, "memberCount");
        alliances.setMemberCount(memberCount != null ? memberCount.getAsInt() : 0);
        JsonPrimitive points = parser.getPrimitive(jsonObject, "points");
        // Points are read as a long while the other numeric fields are ints, so large point totals
        // fit.
        alliances.setPoints(points != null ? points.getAsLong() : 0);
        JsonPrimitive militaryPoints = parser.getPrimitive(jsonObject, "militaryPoints");
        alliances.setMilitaryPoints(militaryPoints != null ? militaryPoints.getAsInt() : 0);
        JsonPrimitive value = parser.getPrimitive(jsonObject, "value");
        alliances.setValue(value != null ? value.getAsInt() : 0);
        return alliances;
    }

}
