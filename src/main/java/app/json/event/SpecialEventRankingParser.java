package app.json.event;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.events.SpecialEventEntity;

/**
 * Parses one ranking row. Every field is stored as a string, including userId. In UserRankInfo,
 * userId is read as an int instead.
 */
public class SpecialEventRankingParser implements JsonParserHelper.ElementParser {
    public final SpecialEventParser helper;

    public SpecialEventRankingParser(SpecialEventParser helper) {
        this.helper = helper;
    }

    @Override // app.json.JsonParserHelper.ElementParser
    public Serializable parse(p json) {
        r obj = json.i();
        SpecialEventEntity.UserItem i = new SpecialEventEntity.UserItem();
        s rank = helper.getPrimitive(obj, "rank");
        i.setRank(rank != null ? rank.k() : null);
        s userId = helper.getPrimitive(obj, "userId");
        i.setUserId(userId != null ? userId.k() : null);
        s nextRank = helper.getPrimitive(obj, "nextRank");
        i.setNextRank(nextRank != null ? nextRank.k() : null);
        s points = helper.getPrimitive(obj, "points");
        i.setPoints(points != null ? points.k() : null);
        s name = helper.getPrimitive(obj, "name");
        i.setUserName(name != null ? name.k() : null);
        return i;
    }
}
