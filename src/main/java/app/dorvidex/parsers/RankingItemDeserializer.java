package app.dorvidex.parsers;

import app.json.JsonParserHelper;
import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.dorviDex.DorviDexRankingItem;

public final class RankingItemDeserializer implements JsonParserHelper.ElementParser {

    public final RankingEntityDeserializer reader;

    public RankingItemDeserializer(RankingEntityDeserializer reader) {
        this.reader = reader;
    }

    @Override
    public Serializable parse(p jsonElement) {
        r jsonObject = jsonElement == null ? null : jsonElement.i();

        s rankValue = reader.getPrimitive(jsonObject, "rank");
        int rank = rankValue != null ? rankValue.g() : 0;
        // The key is "userName" with a capital N, and "dungeonLevel" is stored as dungeons. Keys
        // must match the response exactly.
        s usernameValue = reader.getPrimitive(jsonObject, "userName");
        String username = usernameValue != null ? usernameValue.k() : null;
        s userValue = reader.getPrimitive(jsonObject, "userId");
        int user = userValue != null ? userValue.g() : 0;
        s allianceNameValue = reader.getPrimitive(jsonObject, "allianceName");
        String allianceName = allianceNameValue != null ? allianceNameValue.k() : null;
        s allianceIdValue = reader.getPrimitive(jsonObject, "allianceId");
        int allianceId = allianceIdValue != null ? allianceIdValue.g() : 0;
        s dungeonsValue = reader.getPrimitive(jsonObject, "dungeonLevel");
        int dungeons = dungeonsValue != null ? dungeonsValue.g() : 0;

        DorviDexRankingItem dorviDexRankingItem = new DorviDexRankingItem(
                username,
                user,
                allianceName,
                allianceId,
                dungeons
        );

        // rank is not a constructor argument, so it is applied afterwards by setter. Without this
        // call the parsed rank is lost.
        dorviDexRankingItem.setRank(rank);

        return dorviDexRankingItem;
    }
}
