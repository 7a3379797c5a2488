package app.json.event;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.events.SpecialEventEntity;

/**
 * Parses a special event. This instance also serves as the field helper for the row parsers it
 * creates.
 */
public class SpecialEventParser extends BaseResponseParser {
    @Override // app.json.BaseResponseParser
    public BaseEntity createEntity(r jsonObject, Type typeOfT, n context) {
        SpecialEventEntity entity = new SpecialEventEntity();
        s primitive = getPrimitive(jsonObject, "eventId");
        entity.setEventId(primitive != null ? primitive.g() : 0);
        s primitive2 = getPrimitive(jsonObject, "eventName");
        entity.setEventName(primitive2 != null ? primitive2.k() : null);
        // timerInfo, jollyInfo and userRankInfo stay null when their object is absent, so
        // consumers must null-check them rather than expect zeroed defaults.
        r obj = getObject(jsonObject, "timerInfo");
        SpecialEventEntity.TimerInfo info = null;
        if (obj != null) {
            info = new SpecialEventEntity.TimerInfo();
            s primitive3 = getPrimitive(obj, "timeLeft");
            // timeLeft and nextSpawnIn are read as longs; killed is read as an int.
            info.setTimeLeft(primitive3 != null ? primitive3.m() : 0L);
            s primitive4 = getPrimitive(obj, "text");
            info.setText(primitive4 != null ? primitive4.k() : null);
        }
        entity.setTimerInfo(info);
        r obj2 = getObject(jsonObject, "jollyInfo");
        SpecialEventEntity.JollyInfo info2 = null;
        if (obj2 != null) {
            info2 = new SpecialEventEntity.JollyInfo();
            s primitive5 = getPrimitive(obj2, "killed");
            info2.setKilled(primitive5 != null ? primitive5.g() : 0);
            s primitive6 = getPrimitive(obj2, "nextSpawnIn");
            info2.setNextSpawnIn(primitive6 != null ? primitive6.m() : 0L);
        }
        entity.setJollyInfo(info2);
        s primitive7 = getPrimitive(jsonObject, "goal");
        entity.setGoal(primitive7 != null ? primitive7.k() : null);
        s primitive8 = getPrimitive(jsonObject, "state");
        entity.setState(primitive8 != null ? primitive8.g() : 0);
        s primitive9 = getPrimitive(jsonObject, "participants");
        entity.setParticipants(primitive9 != null ? primitive9.g() : 0);
        // description is an array parsed element by element as strings.
        entity.setDescription(parseTypedArray(jsonObject, "description", JsonParserHelper.ElementParser.STRING_PARSER));
        entity.setRewards(parseTypedArray(jsonObject, "rewards", new SpecialEventRewardParser(this)));
        s primitive10 = getPrimitive(jsonObject, "hasNext");
        // hasNext is false when absent.
        entity.setHasNext(primitive10 != null ? primitive10.a() : false);
        entity.setUserItems(parseTypedArray(jsonObject, "ranking", new SpecialEventRankingParser(this)));
        r obj3 = getObject(jsonObject, "userRankInfo");
        SpecialEventEntity.UserRankInfo info3 = null;
        if (obj3 != null) {
            info3 = new SpecialEventEntity.UserRankInfo();
            s primitive11 = getPrimitive(obj3, "userId");
            // userId is an int here, unlike the string userId in ranking rows.
            info3.setUserId(primitive11 != null ? primitive11.g() : 0);
            s primitive12 = getPrimitive(obj3, "userName");
            info3.setUserName(primitive12 != null ? primitive12.k() : null);
            s primitive13 = getPrimitive(obj3, "rank");
            info3.setRank(primitive13 != null ? primitive13.k() : null);
            s primitive14 = getPrimitive(obj3, "points");
            info3.setPoints(primitive14 != null ? primitive14.k() : null);
            s primitive15 = getPrimitive(obj3, "page");
            info3.setPage(primitive15 != null ? primitive15.g() : 0);
        }
        entity.setUserRankInfo(info3);
        return entity;
    }
}
