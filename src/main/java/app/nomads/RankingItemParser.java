package app.nomads;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.nomads.NomadsMainRankingEntity;

/**
 * Turns one entry of the ranking "list" into a NomadsMainRankingEntity.Ranking, using the lookup
 * helpers of the owning RankingParser.
 */
public class RankingItemParser implements JsonParserHelper.ElementParser {
    public final RankingParser parser;

    public RankingItemParser(RankingParser parser) {
        this.parser = parser;
    }

    /**
     * A null element yields null rather than an entity. Missing numeric fields read as 0, and a
     * missing user name reads as null.
     */
    @Override
    public Serializable parse(p element) {
        Serializable entry = null;
        if (element != null) {
            r e = element.i();
            NomadsMainRankingEntity.Ranking entity = new NomadsMainRankingEntity.Ranking();
            s positionPrimitive = parser.getPrimitive(e, "position");
            entity.setPosition(positionPrimitive == null ? 0 : positionPrimitive.g());
            s userIdPrimitive = parser.getPrimitive(e, "userId");
            entity.setUserId(userIdPrimitive == null ? 0 : userIdPrimitive.g());
            s userNamePrimitive = parser.getPrimitive(e, "userName");
            entry = userNamePrimitive == null ? null : userNamePrimitive.k();
            entity.setUserName(userNamePrimitive == null ? null : userNamePrimitive.k());
            s pointsPrimitive = parser.getPrimitive(e, "points");
            entity.setPoints(pointsPrimitive == null ? 0 : pointsPrimitive.m());
            s netPointsPrimitive = parser.getPrimitive(e, "netPoints");
            entity.setNetPoints(netPointsPrimitive == null ? 0 : netPointsPrimitive.m());
            // The key is spelled "millitaryPoints" and must match the response exactly, whatever
            // the setter is called.
            s milltaryPointsPrimitive = parser.getPrimitive(e, "millitaryPoints");
            entity.setMilitaryPoints(milltaryPointsPrimitive == null ? 0 : milltaryPointsPrimitive.m());
            s rankPrimitive = parser.getPrimitive(e, "rank");
            entity.setRank(rankPrimitive == null ? 0 : rankPrimitive.g());
            s livePrimitive = parser.getPrimitive(e, "lives");
            entity.setLives(livePrimitive == null ? 0 : livePrimitive.g());
            s ioLevelPrimitive = parser.getPrimitive(e, "ioLevel");
            entity.setIoLevel(ioLevelPrimitive == null ? 0 : ioLevelPrimitive.g());
            entry = entity;
        }
        return entry;
    }
}
