/*
 * Converts one element of the invite response's users array into a SearchPlayerEntity.UsersItem.
 * It uses the owning AllianceInviteParser's getPrimitive for each field lookup, so both read
 * fields the same way.
 */
package app.alliance;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.search.SearchPlayerEntity;

public class SearchUserParser implements JsonParserHelper.ElementParser<SearchPlayerEntity.UsersItem> {
    /**
     * Source of getPrimitive; it must be non-null, since every field read goes through it.
     */
    public final AllianceInviteParser inviteParser;

    public SearchUserParser(AllianceInviteParser inviteParser) {
        this.inviteParser = inviteParser;
    }

    /**
     * The element must be a JSON object, since getAsJsonObject throws IllegalStateException
     * otherwise. A missing id or points becomes 0, and a missing name or allianceName becomes
     * null.
     */
    @Override
    public SearchPlayerEntity.UsersItem parse(JsonElement json) {
        JsonObject data = json.getAsJsonObject();
        SearchPlayerEntity.UsersItem usersItem = new SearchPlayerEntity.UsersItem();

        JsonPrimitive id = inviteParser.getPrimitive(data, "id");
        usersItem.setId(id != null ? id.getAsInt() : 0);

        JsonPrimitive name = inviteParser.getPrimitive(data, "name");
        usersItem.setName(name != null ? name.getAsString() : null);

        JsonPrimitive allianceName = inviteParser.getPrimitive(data, "allianceName");
        usersItem.setAllianceName(allianceName != null ? allianceName.getAsString() : null);

        JsonPrimitive points = inviteParser.getPrimitive(data, "points");
        usersItem.setPoints(points != null ? points.getAsInt() : 0);

        return usersItem;
    }
}
