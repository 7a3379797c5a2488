/*
 * Converts each player object into a PlayersItem holding id, name, alliance, points, military
 * points and price. Absent numbers are set to 0 and absent text to null.
 */
package app.parser.taldarel;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.commandcenter.taldarel.TaldarelEntity;

/**
 * Builds one PlayersItem per element of the "players" array. It borrows getPrimitive from the
 * owning TaldarelParser and keeps no state of its own.
 */
public class TaldarelPlayerParser implements JsonParserHelper.ElementParser<TaldarelEntity.PlayersItem> {
    public final TaldarelParser parser;

    public TaldarelPlayerParser(TaldarelParser parser) {
        this.parser = parser;
    }

    @Override
    public TaldarelEntity.PlayersItem parse(JsonElement element) {
        // An element that is not a JSON object makes getAsJsonObject throw IllegalStateException,
        // so one bad entry fails the whole players array.
        JsonObject jsonObject = element.getAsJsonObject();
        TaldarelEntity.PlayersItem entity = new TaldarelEntity.PlayersItem();

        JsonPrimitive value = parser.getPrimitive(jsonObject, "id");
        entity.setId(value != null ? value.getAsInt() : 0);

        value = parser.getPrimitive(jsonObject, "name");
        entity.setName(value != null ? value.getAsString() : null);

        // alliance is read as text and stays null for a player whose entry has no alliance key.
        value = parser.getPrimitive(jsonObject, "alliance");
        entity.setAlliance(value != null ? value.getAsString() : null);

        value = parser.getPrimitive(jsonObject, "points");
        entity.setPoints(value != null ? value.getAsInt() : 0);

        value = parser.getPrimitive(jsonObject, "militaryPoints");
        entity.setMilitaryPoints(value != null ? value.getAsInt() : 0);

        // taldarelPrice is read as an int. A non-numeric string makes getAsInt throw
        // NumberFormatException instead of giving 0.
        value = parser.getPrimitive(jsonObject, "taldarelPrice");
        entity.setTaldarelPrice(value != null ? value.getAsInt() : 0);
        return entity;
    }
}
