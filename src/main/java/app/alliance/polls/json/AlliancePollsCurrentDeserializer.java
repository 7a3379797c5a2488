/*
 * Builds the current-poll tab entity. The question, its answer list, the vote type and the create
 * right are read from the top level, and an optional nested "poll" object supplies status details.
 * Answers go through PollAnswerItemDeserializer, which looks fields up with this instance's
 * getPrimitive. When getObject returns null, the entity's poll stays null, so the entity can carry
 * a question and answers with no poll details.
 */
package app.alliance.polls.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.polls.AlliancePollsCurrentTabEntity;

public class AlliancePollsCurrentDeserializer extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type typeOfT, JsonDeserializationContext context) {
        AlliancePollsCurrentTabEntity entity = new AlliancePollsCurrentTabEntity();
        JsonPrimitive primitive = getPrimitive(jsonObject, "question");
        entity.setQuestion(primitive != null ? primitive.getAsString() : null);
        entity.setAnswers(parseTypedArray(jsonObject, "answers", new PollAnswerItemDeserializer(this)));
        primitive = getPrimitive(jsonObject, "voteType");
        entity.setVoteType(primitive != null ? primitive.getAsInt() : 0);
        primitive = getPrimitive(jsonObject, "hasRightsToCreate");
        entity.setHasRightsToCreate(primitive != null && primitive.getAsBoolean());

        // poll starts null and is created only when the nested object is present, so otherwise
        // setPoll receives null rather than a Poll filled with default values.
        AlliancePollsCurrentTabEntity.Poll poll = null;
        JsonObject pollObject = getObject(jsonObject, "poll");

        if (pollObject != null) {
            poll = new AlliancePollsCurrentTabEntity.Poll();
            JsonPrimitive duration = getPrimitive(pollObject, "duration");
            // Nested fields use the same defaults as the top level: 0 for a null int primitive and
            // false for a null boolean. For example, a poll object without duration yields
            // duration 0.
            poll.setDuration(duration != null ? duration.getAsInt() : 0);
            JsonPrimitive isExpired = getPrimitive(pollObject, "isExpired");
            poll.setExpired(isExpired != null && isExpired.getAsBoolean());
            JsonPrimitive hasRightsToRemove = getPrimitive(pollObject, "hasRightsToRemove");
            poll.setHasRightsToRemove(hasRightsToRemove != null && hasRightsToRemove.getAsBoolean());
            JsonPrimitive membersVotedCount = getPrimitive(pollObject, "membersVotedCount");
            poll.setMembersVotedCount(membersVotedCount != null ? membersVotedCount.getAsInt() : 0);
            JsonPrimitive totalMemberCount = getPrimitive(pollObject, "totalMemberCount");
            poll.setTotalMemberCount(totalMemberCount != null ? totalMemberCount.getAsInt() : 0);
            JsonPrimitive isUserVoted = getPrimitive(pollObject, "isUserVoted");
            poll.setUserVoted(isUserVoted != null && isUserVoted.getAsBoolean());
        }
        entity.setPoll(poll);
        return entity;
    }
}
