package app.parsers.viber;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.viber.RankingEntity;

/**
 * Parses one entry of "rankingList".
 */
public class RankingItemDeserializer implements JsonParserHelper.ElementParser {

    public final RankingDeserializer rankingDeserializer;

    public RankingItemDeserializer(RankingDeserializer rankingDeserializer) {
        this.rankingDeserializer = rankingDeserializer;
    }

    @Override
    public Serializable parse(p element) {
        // Returns null for a null element instead of throwing, so rankingItems may contain nulls.
        RankingEntity.RankingItem item = null;
        if (element != null) {
            r jsonObject = element.i();

            item = new RankingEntity.RankingItem();
            s s = rankingDeserializer.getPrimitive(jsonObject, "rank");
            // Rank, ioLevel and playerId default to 0 when absent, which cannot be told apart from
            // a real 0.
            item.setRank(s != null ? s.g() : 0);

            s = rankingDeserializer.getPrimitive(jsonObject, "name");
            item.setName(s != null ? s.k() : null);

            s = rankingDeserializer.getPrimitive(jsonObject, "ioLevel");
            item.setIoLevel(s != null ? s.g() : 0);

            s = rankingDeserializer.getPrimitive(jsonObject, "avatarUrl");
            item.setAvatarUrl(s != null ? s.k() : null);

            s = rankingDeserializer.getPrimitive(jsonObject, "playerId");
            item.setPlayerId(s != null ? s.g() : 0);
        }
        return item;
    }
}
