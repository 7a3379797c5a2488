package app.json.event;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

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
    public BaseEntity createEntity(JsonObject jsonObject, Type typeOfT, JsonDeserializationContext context) {
        SpecialEventEntity entity = new SpecialEventEntity();
        JsonPrimitive primitive = getPrimitive(jsonObject, "eventId");
        entity.setEventId(primitive != null ? primitive.getAsInt() : 0);
        JsonPrimitive primitive2 = getPrimitive(jsonObject, "eventName");
        entity.setEventName(primitive2 != null ? primitive2.getAsString() : null);
        // timerInfo, jollyInfo and userRankInfo stay null when their object is absent, so
        // consumers must null-check them rather than expect zeroed defaults.
        JsonObject obj = getObject(jsonObject, "timerInfo");
        SpecialEventEntity.TimerInfo info = null;
        if (obj != null) {
            info = new SpecialEventEntity.TimerInfo();
            JsonPrimitive primitive3 = getPrimitive(obj, "timeLeft");
            // timeLeft and nextSpawnIn are read as longs; killed is read as an int.
            info.setTimeLeft(primitive3 != null ? primitive3.getAsLong() : 0L);
            JsonPrimitive primitive4 = getPrimitive(obj, "text");
            info.setText(primitive4 != null ? primitive4.getAsString() : null);
        }
        entity.setTimerInfo(info);
        JsonObject obj2 = getObject(jsonObject, "jollyInfo");
        SpecialEventEntity.JollyInfo info2 = null;
        if (obj2 != null) {
            info2 = new SpecialEventEntity.JollyInfo();
            JsonPrimitive primitive5 = getPrimitive(obj2, "killed");
            info2.setKilled(primitive5 != null ? primitive5.getAsInt() : 0);
            JsonPrimitive primitive6 = getPrimitive(obj2, "nextSpawnIn");
            info2.setNextSpawnIn(primitive6 != null ? primitive6.getAsLong() : 0L);
        }
        entity.setJollyInfo(info2);
        JsonPrimitive primitive7 = getPrimitive(jsonObject, "goal");
        entity.setGoal(primitive7 != null ? primitive7.getAsString() : null);
        JsonPrimitive primitive8 = getPrimitive(jsonObject, "state");
        entity.setState(primitive8 != null ? primitive8.getAsInt() : 0);
        JsonPrimitive primitive9 = getPrimitive(jsonObject, "participants");
        entity.setParticipants(primitive9 != null ? primitive9.getAsInt() : 0);
        // description is an array parsed element by element as strings.
        entity.setDescription(parseTypedArray(jsonObject, "description", JsonParserHelper.ElementParser.STRING_PARSER));
        entity.setRewards(parseTypedArray(jsonObject, "rewards", new SpecialEventRewardParser(this)));
        JsonPrimitive primitive10 = getPrimitive(jsonObject, "hasNext");
        // hasNext is false when absent.
        entity.setHasNext(primitive10 != null ? primitive10.getAsBoolean() : false);
        entity.setUserItems(parseTypedArray(jsonObject, "ranking", new SpecialEventRankingParser(this)));
        JsonObject obj3 = getObject(jsonObject, "userRankInfo");
        SpecialEventEntity.UserRankInfo info3 = null;
        if (obj3 != null) {
            info3 = new SpecialEventEntity.UserRankInfo();
            JsonPrimitive primitive11 = getPrimitive(obj3, "userId");
            // userId is an int here, unlike the string userId in ranking rows.
            info3.setUserId(primitive11 != null ? primitive11.getAsInt() : 0);
            JsonPrimitive primitive12 = getPrimitive(obj3, "userName");
            info3.setUserName(primitive12 != null ? primitive12.getAsString() : null);
            JsonPrimitive primitive13 = getPrimitive(obj3, "rank");
            info3.setRank(primitive13 != null ? primitive13.getAsString() : null);
            JsonPrimitive primitive14 = getPrimitive(obj3, "points");
            info3.setPoints(primitive14 != null ? primitive14.getAsString() : null);
            JsonPrimitive primitive15 = getPrimitive(obj3, "page");
            info3.setPage(primitive15 != null ? primitive15.getAsInt() : 0);
        }
        entity.setUserRankInfo(info3);
        return entity;
    }
}
