/*
 * Reads an AllianceElectionsEntity that has two top-level values and two nested leader objects.
 * voteTimeLeft and hasVoted come straight from the response. currentLeader and candidateLeader are
 * each looked up with getObject and, when present, copied field by field into their own entity
 * types. A leader whose object is missing stays null on the entity, while a leader object that
 * exists but lacks fields still yields an instance with 0 or null in them.
 */
package app.alliance.elections;

import app.json.BaseResponseParser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.elections.AllianceElectionsEntity;

public class AllianceElectionsParser extends BaseResponseParser{

    @Override
    public BaseEntity createEntity(JsonObject response, Type type, JsonDeserializationContext context) {
        AllianceElectionsEntity entity = new AllianceElectionsEntity();

        JsonPrimitive voteTimeLeft = getPrimitive(response, "voteTimeLeft");
        // voteTimeLeft is an int that defaults to 0 when absent, so a missing field reads the same
        // as a sent 0.
        entity.setVoteTimeLeft(voteTimeLeft != null ? voteTimeLeft.getAsInt() : 0);

        JsonPrimitive hasVoted = getPrimitive(response, "hasVoted");
        entity.setHasVoted(hasVoted != null ? hasVoted.getAsBoolean() : false);

        // *** currentLeader ***
        AllianceElectionsEntity.CurrentLeader currentLeader = null;

        JsonObject jsonCurrentLeader = getObject(response, "currentLeader");
        if(jsonCurrentLeader != null){
            // The leader is created only inside this branch, so setCurrentLeader below receives
            // null when the response has no currentLeader object.
            currentLeader = new AllianceElectionsEntity.CurrentLeader();

            JsonPrimitive userId = getPrimitive(jsonCurrentLeader, "userId");
            currentLeader.setUserId(userId != null ? userId.getAsInt() : 0);

            JsonPrimitive userName = getPrimitive(jsonCurrentLeader, "userName");
            currentLeader.setUserName(userName != null ? userName.getAsString() : null);

            JsonPrimitive avatarUrl = getPrimitive(jsonCurrentLeader, "avatarUrl");
            currentLeader.setAvatarUrl(avatarUrl != null ? avatarUrl.getAsString() : null);

            JsonPrimitive voteCount = getPrimitive(jsonCurrentLeader, "voteCount");
            currentLeader.setVoteCount(voteCount != null ? voteCount.getAsInt() : 0);
        }

        entity.setCurrentLeader(currentLeader);

        // *** candidateLeader ***
        AllianceElectionsEntity.CandidateLeader candidateLeader = null;

        JsonObject jsonCandidateLeader = getObject(response, "candidateLeader");
        if(jsonCandidateLeader!= null){
            // Built the same way as the current leader but into the separate CandidateLeader type,
            // so the four reads are repeated rather than shared.
            candidateLeader = new AllianceElectionsEntity.CandidateLeader();

            JsonPrimitive userId = getPrimitive(jsonCandidateLeader, "userId");
            candidateLeader.setUserId(userId != null ? userId.getAsInt() : 0);

            JsonPrimitive userName = getPrimitive(jsonCandidateLeader, "userName");
            candidateLeader.setUserName(userName != null ? userName.getAsString() : null);

            JsonPrimitive avatarUrl = getPrimitive(jsonCandidateLeader, "avatarUrl");
            candidateLeader.setAvatarUrl(avatarUrl != null ? avatarUrl.getAsString() : null);

            JsonPrimitive voteCount = getPrimitive(jsonCandidateLeader, "voteCount");
            candidateLeader.setVoteCount(voteCount != null ? voteCount.getAsInt() : 0);
        }
        entity.setCandidateLeader(candidateLeader);

        return entity;
    }
}
