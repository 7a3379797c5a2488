/*
 * Reads one element of the myCapitulations array into a MyCapitulationsItem with player, end and
 * userId, reading the keys through the owning TaldarelHistoryParser's getPrimitive. The fields and
 * defaults match those of the capitulatedToMe entries.
 */
package app.parser.taldarel;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.commandcenter.taldarel.TaldarelHistoryEntity;

public class MyCapitulationsItemParser implements JsonParserHelper.ElementParser<TaldarelHistoryEntity.MyCapitulationsItem> {
    public final TaldarelHistoryParser parser;

    public MyCapitulationsItemParser(TaldarelHistoryParser parser) {
        this.parser = parser;
    }

    @Override
    public TaldarelHistoryEntity.MyCapitulationsItem parse(JsonElement element) {
        // A non-object array element makes getAsJsonObject throw IllegalStateException, which ends
        // the whole history parse.
        JsonObject jsonObject = element.getAsJsonObject();
        TaldarelHistoryEntity.MyCapitulationsItem entity = new
                TaldarelHistoryEntity.MyCapitulationsItem();

        JsonPrimitive value = parser.getPrimitive(jsonObject, "player");
        entity.setPlayer(value != null ? value.getAsString() : null);

        value = parser.getPrimitive(jsonObject, "end");
        entity.setEnd(value != null ? value.getAsString() : null);

        value = parser.getPrimitive(jsonObject, "userId");
        // userId falls back to 0 when absent, so a real id of 0 cannot be told apart from a
        // missing one.
        entity.setUserId(value != null ? value.getAsInt() : 0);
        return entity;
    }
}
