package app.nomads;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.nomads.NomadsSpecialRankingEntity;

/**
 * Parses one entry of the special ranking list. Unlike the main ranking entry, it reads no rank or
 * military points.
 */
public class SpecialRankingItemParser implements JsonParserHelper.ElementParser {
    public final SpecialRankingParser parser;

    public SpecialRankingItemParser(SpecialRankingParser parser) {
        this.parser = parser;
    }

    /**
     * A null element yields null rather than an entity. Missing numeric fields read as 0, and a
     * missing user name reads as null.
     */
    @Override
    public Serializable parse(p element) {
        Serializable entity = null;
        if (element != null) {
            r e = element.i();
            NomadsSpecialRankingEntity.Ranking entry = new NomadsSpecialRankingEntity.Ranking();
            s positionPrimitive = parser.getPrimitive(e, "position");
            entry.setPosition(positionPrimitive == null ? 0 : positionPrimitive.g());
            s userIdPrimitive = parser.getPrimitive(e, "userId");
            entry.setUserId(userIdPrimitive == null ? 0 : userIdPrimitive.g());
            s userNamePrimitive = parser.getPrimitive(e, "userName");
            entity = userNamePrimitive == null ? null : userNamePrimitive.k();
            entry.setUserName(userNamePrimitive == null ? null : userNamePrimitive.k());
            s pointsPrimitive = parser.getPrimitive(e, "points");
            entry.setPoints(pointsPrimitive == null ? 0 : pointsPrimitive.m());
            s netPointsPrimitive = parser.getPrimitive(e, "netPoints");
            entry.setNetPoints(netPointsPrimitive == null ? 0 : netPointsPrimitive.m());
            s ioLevelPrimitive = parser.getPrimitive(e, "ioLevel");
            entry.setIoLevel(ioLevelPrimitive == null ? 0 : ioLevelPrimitive.g());
            s livePrimitive = parser.getPrimitive(e, "lives");
            entry.setLives(livePrimitive == null ? 0 : livePrimitive.g());
            entity = entry;
        }
        return entity;
    }
}
