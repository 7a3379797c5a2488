/*
 * Builds a CandidateLogEntity for one user. It reads points, rank, user id and name as primitives,
 * then parses the history array element by element through CandidateHistoryParser, which shares
 * this parser's getPrimitive.
 */
package app.alliance.apply;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvcfork.entity.alliance.apply.CandidateLogEntity;

import app.json.BaseResponseParser;

public class CandidateLogParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject data, Type type, JsonDeserializationContext context) {
        CandidateLogEntity candidateLogEntity = new CandidateLogEntity();

        // Points and userId are read as long while rank is an int. Absent numbers become 0 and an
        // absent userName becomes null.
        JsonPrimitive points = getPrimitive(data, "points");
        candidateLogEntity.setPoints(points != null ? points.getAsLong() : 0);

        JsonPrimitive rank = getPrimitive(data, "rank");
        candidateLogEntity.setRank(rank != null ? rank.getAsInt() : 0);

        JsonPrimitive userId = getPrimitive(data, "userId");
        candidateLogEntity.setUserId(userId != null ? userId.getAsLong() : 0);

        JsonPrimitive userName = getPrimitive(data, "userName");
        candidateLogEntity.setUserName(userName != null ? userName.getAsString() : null);

        // What an absent "history" key yields is left to parseTypedArray.
        CandidateLogEntity.History[] histories = parseTypedArray(data, "history", new CandidateHistoryParser(this));
        candidateLogEntity.setHistories(histories);

        return candidateLogEntity;

    }
}
