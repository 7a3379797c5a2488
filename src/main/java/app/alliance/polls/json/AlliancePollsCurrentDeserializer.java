package app.alliance.polls.json;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.polls.AlliancePollsCurrentTabEntity;

/**
 * Builds the current poll tab. The "poll" object is optional, so question and answers can be
 * present without any poll details.
 */
public class AlliancePollsCurrentDeserializer extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(r jsonObject, Type typeOfT, n context) {
        AlliancePollsCurrentTabEntity entity = new AlliancePollsCurrentTabEntity();
        s primitive = getPrimitive(jsonObject, "question");
        entity.setQuestion(primitive != null ? primitive.k() : null);
        entity.setAnswers(parseTypedArray(jsonObject, "answers", new PollAnswerItemDeserializer(this)));
        primitive = getPrimitive(jsonObject, "voteType");
        entity.setVoteType(primitive != null ? primitive.g() : 0);
        primitive = getPrimitive(jsonObject, "hasRightsToCreate");
        entity.setHasRightsToCreate(primitive != null && primitive.a());

        // This stays null when no "poll" object is found, and the null is still set on the entity,
        // so readers must check for it.
        AlliancePollsCurrentTabEntity.Poll poll = null;
        r pollObject = getObject(jsonObject, "poll");

        if (pollObject != null) {
            poll = new AlliancePollsCurrentTabEntity.Poll();
            // Each poll field defaults on its own: duration and counts to 0, flags to false.
            s duration = getPrimitive(pollObject, "duration");
            poll.setDuration(duration != null ? duration.g() : 0);
            s isExpired = getPrimitive(pollObject, "isExpired");
            poll.setExpired(isExpired != null && isExpired.a());
            s hasRightsToRemove = getPrimitive(pollObject, "hasRightsToRemove");
            poll.setHasRightsToRemove(hasRightsToRemove != null && hasRightsToRemove.a());
            s membersVotedCount = getPrimitive(pollObject, "membersVotedCount");
            poll.setMembersVotedCount(membersVotedCount != null ? membersVotedCount.g() : 0);
            s totalMemberCount = getPrimitive(pollObject, "totalMemberCount");
            poll.setTotalMemberCount(totalMemberCount != null ? totalMemberCount.g() : 0);
            s isUserVoted = getPrimitive(pollObject, "isUserVoted");
            poll.setUserVoted(isUserVoted != null && isUserVoted.a());
        }
        entity.setPoll(poll);
        return entity;
    }
}
