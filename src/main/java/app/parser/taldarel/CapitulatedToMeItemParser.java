/*
 * Reads one element of the capitulatedToMe array into a CapitulatedToMeItem holding a player name,
 * an end value and a user id, via the owning TaldarelHistoryParser's getPrimitive. Its keys and
 * defaults are the same as in MyCapitulationsItemParser.
 */
package app.parser.taldarel;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.commandcenter.taldarel.TaldarelHistoryEntity;

public class CapitulatedToMeItemParser implements JsonParserHelper.ElementParser<TaldarelHistoryEntity.CapitulatedToMeItem> {
    public final TaldarelHistoryParser parser;

    public CapitulatedToMeItemParser(TaldarelHistoryParser parser) {
        this.parser = parser;
    }

    @Override
    public TaldarelHistoryEntity.CapitulatedToMeItem parse(JsonElement element) {
        JsonObject jsonObject = element.getAsJsonObject();
        TaldarelHistoryEntity.CapitulatedToMeItem entity = new
                TaldarelHistoryEntity.CapitulatedToMeItem();

        JsonPrimitive value = parser.getPrimitive(jsonObject, "player");
        entity.setPlayer(value != null ? value.getAsString() : null);

        value = parser.getPrimitive(jsonObject, "end");
        // end is kept as the raw string from the response and is not parsed into a time here. A
        // missing end gives null, and a missing userId gives 0.
        entity.setEnd(value != null ? value.getAsString() : null);

        value = parser.getPrimitive(jsonObject, "userId");
        entity.setUserId(value != null ? value.getAsInt() : 0);
        return entity;
    }
}
