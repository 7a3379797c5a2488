/*
 * Converts one rankingList element into a RankingItem holding the rank, name, level, avatar URL
 * and player id. It uses the getPrimitive helper of the RankingDeserializer that created it.
 */
package app.parsers.viber;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.viber.RankingEntity;

public class RankingItemDeserializer implements JsonParserHelper.ElementParser<RankingEntity.RankingItem> {

    public final RankingDeserializer rankingDeserializer;

    public RankingItemDeserializer(RankingDeserializer rankingDeserializer) {
        this.rankingDeserializer = rankingDeserializer;
    }

    @Override
    public RankingEntity.RankingItem parse(JsonElement element) {
        // Stays null when the element is null, so the ranking array may hold null entries.
        RankingEntity.RankingItem item = null;
        if (element != null) {
            JsonObject jsonObject = element.getAsJsonObject();

            item = new RankingEntity.RankingItem();
            JsonPrimitive s = rankingDeserializer.getPrimitive(jsonObject, "rank");
            item.setRank(s != null ? s.getAsInt() : 0);

            s = rankingDeserializer.getPrimitive(jsonObject, "name");
            item.setName(s != null ? s.getAsString() : null);

            s = rankingDeserializer.getPrimitive(jsonObject, "ioLevel");
            // ioLevel is read as an int here; a non-numeric string under that key makes getAsInt
            // throw a NumberFormatException.
            item.setIoLevel(s != null ? s.getAsInt() : 0);

            s = rankingDeserializer.getPrimitive(jsonObject, "avatarUrl");
            item.setAvatarUrl(s != null ? s.getAsString() : null);

            s = rankingDeserializer.getPrimitive(jsonObject, "playerId");
            // Absent numeric keys give 0 and absent strings give null.
            item.setPlayerId(s != null ? s.getAsInt() : 0);
        }
        return item;
    }
}
