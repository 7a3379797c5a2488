/*
 * Turns one element of the candidates array into a CandidatesEntity.Candidate. It reads user name,
 * id, points, military points, rank, date and message through the owning CandidatesParser's
 * getPrimitive, so these lookups behave the same as the page-level fields.
 */
package app.alliance.apply;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvcfork.entity.alliance.apply.CandidatesEntity;

import app.json.JsonParserHelper;

public class CandidateParser implements JsonParserHelper.ElementParser<CandidatesEntity.Candidate> {
    /**
     * Shared with the CandidatesParser that created this instance; every field read depends on it.
     */
    public final CandidatesParser candidatesParser;

    public CandidateParser(CandidatesParser candidatesParser) {
        this.candidatesParser = candidatesParser;
    }

    /**
     * Returns null for a null reference; otherwise the element must be a JSON object. Example:
     * {"userName":"u1","userId":42,"rank":3} gives name u1, userId 42 and rank 3, with points and
     * militaryPoints 0 and date and message null.
     */
    @Override
    public CandidatesEntity.Candidate parse(JsonElement json) {
        if (json != null) {
            CandidatesEntity.Candidate candidate = new CandidatesEntity.Candidate();
            JsonObject data = json.getAsJsonObject();

            JsonPrimitive userName = candidatesParser.getPrimitive(data, "userName");
            candidate.setUserName(userName != null ? userName.getAsString() : null);

            JsonPrimitive userId = candidatesParser.getPrimitive(data, "userId");
            candidate.setUserId(userId != null ? userId.getAsLong() : 0);

            JsonPrimitive points = candidatesParser.getPrimitive(data, "points");
            candidate.setPoints(points != null ? points.getAsLong() : 0);

            JsonPrimitive militaryPoints = candidatesParser.getPrimitive(data, "militaryPoints");
            candidate.setMilitaryPoints(militaryPoints != null ? militaryPoints.getAsLong() : 0);

            JsonPrimitive rank = candidatesParser.getPrimitive(data, "rank");
            candidate.setRank(rank != null ? rank.getAsInt() : 0);

            JsonPrimitive date = candidatesParser.getPrimitive(data, "date");
            candidate.setDate(date != null ? date.getAsString() : null);

            JsonPrimitive message = candidatesParser.getPrimitive(data, "message");
            candidate.setMessage(message != null ? message.getAsString() : null);

            return candidate;
        }

        return null;
    }
}
