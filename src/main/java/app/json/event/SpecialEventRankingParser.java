/*
 * Maps one row of a special event's ranking array into a UserItem, reading rank, userId, nextRank,
 * points and name as strings and leaving each absent one null. It holds the SpecialEventParser
 * that created it only to use its getPrimitive lookup.
 */
package app.json.event;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.events.SpecialEventEntity;

public class SpecialEventRankingParser implements JsonParserHelper.ElementParser<SpecialEventEntity.UserItem> {
    public final SpecialEventParser helper;

    public SpecialEventRankingParser(SpecialEventParser helper) {
        this.helper = helper;
    }

    @Override // app.json.JsonParserHelper.ElementParser
    public SpecialEventEntity.UserItem parse(JsonElement json) {
        // Each row must be a JSON object; getAsJsonObject throws IllegalStateException for any
        // other element.
        JsonObject rowJson = json.getAsJsonObject();
        SpecialEventEntity.UserItem userItem = new SpecialEventEntity.UserItem();
        JsonPrimitive rank = helper.getPrimitive(rowJson, "rank");
        userItem.setRank(rank != null ? rank.getAsString() : null);
        JsonPrimitive userId = helper.getPrimitive(rowJson, "userId");
        // userId is kept as a string here, whereas the event's userRankInfo reads its userId as an
        // int.
        userItem.setUserId(userId != null ? userId.getAsString() : null);
        JsonPrimitive nextRank = helper.getPrimitive(rowJson, "nextRank");
        userItem.setNextRank(nextRank != null ? nextRank.getAsString() : null);
        JsonPrimitive points = helper.getPrimitive(rowJson, "points");
        userItem.setPoints(points != null ? points.getAsString() : null);
        JsonPrimitive name = helper.getPrimitive(rowJson, "name");
        userItem.setUserName(name != null ? name.getAsString() : null);
        return userItem;
    }
}
