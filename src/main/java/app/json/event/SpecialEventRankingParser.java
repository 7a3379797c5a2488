package app.json.event;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.events.SpecialEventEntity;

/**
 * Parses one ranking row. Every field is stored as a string, including userId. In UserRankInfo,
 * userId is read as an int instead.
 */
public class SpecialEventRankingParser implements JsonParserHelper.ElementParser<SpecialEventEntity.UserItem> {
    public final SpecialEventParser helper;

    public SpecialEventRankingParser(SpecialEventParser helper) {
        this.helper = helper;
    }

    @Override // app.json.JsonParserHelper.ElementParser
    public SpecialEventEntity.UserItem parse(JsonElement json) {
        JsonObject obj = json.getAsJsonObject();
        SpecialEventEntity.UserItem i = new SpecialEventEntity.UserItem();
        JsonPrimitive rank = helper.getPrimitive(obj, "rank");
        i.setRank(rank != null ? rank.getAsString() : null);
        JsonPrimitive userId = helper.getPrimitive(obj, "userId");
        i.setUserId(userId != null ? userId.getAsString() : null);
        JsonPrimitive nextRank = helper.getPrimitive(obj, "nextRank");
        i.setNextRank(nextRank != null ? nextRank.getAsString() : null);
        JsonPrimitive points = helper.getPrimitive(obj, "points");
        i.setPoints(points != null ? points.getAsString() : null);
        JsonPrimitive name = helper.getPrimitive(obj, "name");
        i.setUserName(name != null ? name.getAsString() : null);
        return i;
    }
}
