/*
 * Maps one ranking row to a DorviDexRankingItem using the getPrimitive helper of the
 * RankingEntityDeserializer that created it. Five fields go to the constructor, while rank is
 * applied afterwards through setRank.
 */
package app.dorvidex.parsers;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.dorviDex.DorviDexRankingItem;

public final class RankingItemDeserializer implements JsonParserHelper.ElementParser<DorviDexRankingItem> {

    public final RankingEntityDeserializer reader;

    public RankingItemDeserializer(RankingEntityDeserializer reader) {
        this.reader = reader;
    }

    @Override
    public DorviDexRankingItem parse(JsonElement jsonElement) {
        JsonObject jsonObject = jsonElement == null ? null : jsonElement.getAsJsonObject();

        JsonPrimitive rankValue = reader.getPrimitive(jsonObject, "rank");
        int rank = rankValue != null ? rankValue.getAsInt() : 0;
        JsonPrimitive usernameValue = reader.getPrimitive(jsonObject, "userName");
        String username = usernameValue != null ? usernameValue.getAsString() : null;
        // Key names differ from local names: userName feeds username, userId feeds user and
        // dungeonLevel feeds dungeons.
        JsonPrimitive userValue = reader.getPrimitive(jsonObject, "userId");
        int user = userValue != null ? userValue.getAsInt() : 0;
        JsonPrimitive allianceNameValue = reader.getPrimitive(jsonObject, "allianceName");
        String allianceName = allianceNameValue != null ? allianceNameValue.getAsString() : null;
        JsonPrimitive allianceIdValue = reader.getPrimitive(jsonObject, "allianceId");
        int allianceId = allianceIdValue != null ? allianceIdValue.getAsInt() : 0;
        JsonPrimitive dungeonsValue = reader.getPrimitive(jsonObject, "dungeonLevel");
        int dungeons = dungeonsValue != null ? dungeonsValue.getAsInt() : 0;

        // The constructor takes no rank, so setRank must follow it; a row without rank gets 0, the
        // default read above.
        DorviDexRankingItem dorviDexRankingItem = new DorviDexRankingItem(
                username,
                user,
                allianceName,
                allianceId,
                dungeons
        );

        dorviDexRankingItem.setRank(rank);

        return dorviDexRankingItem;
    }
}
