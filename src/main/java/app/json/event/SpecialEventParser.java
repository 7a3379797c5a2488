/*
 * Builds a SpecialEventEntity from an event response: scalar fields at the top level, three
 * optional nested objects (timerInfo, jollyInfo, userRankInfo), and three arrays (description,
 * rewards, ranking). The arrays go through parseTypedArray. Rewards and ranking rows go to element
 * parsers that receive this parser as their helper, so every level reads fields with the same
 * getPrimitive lookup. When getPrimitive returns null, the field defaults to 0, 0L, false or null.
 */
package app.json.event;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.events.SpecialEventEntity;

public class SpecialEventParser extends BaseResponseParser {
    @Override // app.json.BaseResponseParser
    public BaseEntity createEntity(JsonObject jsonObject, Type typeOfT, JsonDeserializationContext context) {
        SpecialEventEntity entity = new SpecialEventEntity();
        // A present value of the wrong kind is not defaulted, for example "abc" for eventId makes
        // getAsInt throw NumberFormatException.
        JsonPrimitive eventId = getPrimitive(jsonObject, "eventId");
        entity.setEventId(eventId != null ? eventId.getAsInt() : 0);
        JsonPrimitive eventName = getPrimitive(jsonObject, "eventName");
        entity.setEventName(eventName != null ? eventName.getAsString() : null);
        // timerInfo, jollyInfo and userRankInfo are built only when their object is present.
        // Otherwise the entity gets null rather than an object with zeroed fields, so readers must
        // null-check them.
        JsonObject timerJson = getObject(jsonObject, "timerInfo");
        SpecialEventEntity.TimerInfo timerInfo = null;
        if (timerJson != null) {
            timerInfo = new SpecialEventEntity.TimerInfo();
            JsonPrimitive timeLeft = getPrimitive(timerJson, "timeLeft");
            timerInfo.setTimeLeft(timeLeft != null ? timeLeft.getAsLong() : 0L);
            JsonPrimitive text = getPrimitive(timerJson, "text");
            timerInfo.setText(text != null ? text.getAsString() : null);
        }
        entity.setTimerInfo(timerInfo);
        JsonObject jollyJson = getObject(jsonObject, "jollyInfo");
        SpecialEventEntity.JollyInfo jollyInfo = null;
        if (jollyJson != null) {
            jollyInfo = new SpecialEventEntity.JollyInfo();
            JsonPrimitive killed = getPrimitive(jollyJson, "killed");
            jollyInfo.setKilled(killed != null ? killed.getAsInt() : 0);
            JsonPrimitive nextSpawnIn = getPrimitive(jollyJson, "nextSpawnIn");
            jollyInfo.setNextSpawnIn(nextSpawnIn != null ? nextSpawnIn.getAsLong() : 0L);
        }
        entity.setJollyInfo(jollyInfo);
        JsonPrimitive goal = getPrimitive(jsonObject, "goal");
        entity.setGoal(goal != null ? goal.getAsString() : null);
        JsonPrimitive state = getPrimitive(jsonObject, "state");
        entity.setState(state != null ? state.getAsInt() : 0);
        JsonPrimitive participants = getPrimitive(jsonObject, "participants");
        entity.setParticipants(participants != null ? participants.getAsInt() : 0);
        // description is read as an array of strings through the shared STRING_PARSER.
        entity.setDescription(parseTypedArray(jsonObject, "description", JsonParserHelper.ElementParser.STRING_PARSER));
        // Reward rows get this parser as their helper, so the reward rows and the item rows nested
        // in them use the same lookup methods.
        entity.setRewards(parseTypedArray(jsonObject, "rewards", new SpecialEventRewardParser(this)));
        JsonPrimitive hasNext = getPrimitive(jsonObject, "hasNext");
        entity.setHasNext(hasNext != null ? hasNext.getAsBoolean() : false);
        // The ranking array fills the entity's user items, one row per ranked user, while the
        // current user's own position comes separately from userRankInfo.
        entity.setUserItems(parseTypedArray(jsonObject, "ranking", new SpecialEventRankingParser(this)));
        JsonObject userRankJson = getObject(jsonObject, "userRankInfo");
        SpecialEventEntity.UserRankInfo userRankInfo = null;
        if (userRankJson != null) {
            userRankInfo = new SpecialEventEntity.UserRankInfo();
            JsonPrimitive userId = getPrimitive(userRankJson, "userId");
            userRankInfo.setUserId(userId != null ? userId.getAsInt() : 0);
            JsonPrimitive userName = getPrimitive(userRankJson, "userName");
            userRankInfo.setUserName(userName != null ? userName.getAsString() : null);
            JsonPrimitive rank = getPrimitive(userRankJson, "rank");
            // rank and points are kept as strings, whereas userId and page are read as ints.
            userRankInfo.setRank(rank != null ? rank.getAsString() : null);
            JsonPrimitive points = getPrimitive(userRankJson, "points");
            userRankInfo.setPoints(points != null ? points.getAsString() : null);
            JsonPrimitive page = getPrimitive(userRankJson, "page");
            userRankInfo.setPage(page != null ? page.getAsInt() : 0);
        }
        entity.setUserRankInfo(userRankInfo);
        return entity;
    }
}
