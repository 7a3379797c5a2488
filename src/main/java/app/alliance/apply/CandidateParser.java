package app.alliance.apply;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import org.pelrirel.android.v6.mvcfork.entity.alliance.apply.CandidatesEntity;

import app.json.JsonParserHelper;

/**
 * Parses one "candidates" element into a CandidatesEntity.Candidate, reading fields through the
 * owning CandidatesParser's getPrimitive.
 */
public class CandidateParser implements JsonParserHelper.ElementParser {
    public final CandidatesParser candidatesParser;

    public CandidateParser(CandidatesParser candidatesParser) {
        this.candidatesParser = candidatesParser;
    }

    @Override
    public Serializable parse(p json) {
        // Returns null for a null element. json.i() is only called once the element is known to be
        // non-null.
        if (json != null) {
            CandidatesEntity.Candidate candidate = new CandidatesEntity.Candidate();
            r data = json.i();

            s userName = candidatesParser.getPrimitive(data, "userName");
            candidate.setUserName(userName != null ? userName.k() : null);

            s userId = candidatesParser.getPrimitive(data, "userId");
            // userId, points and militaryPoints are read with one accessor and rank with another.
            // Any absent value becomes 0.
            candidate.setUserId(userId != null ? userId.m() : 0);

            s points = candidatesParser.getPrimitive(data, "points");
            candidate.setPoints(points != null ? points.m() : 0);

            s militaryPoints = candidatesParser.getPrimitive(data, "militaryPoints");
            candidate.setMilitaryPoints(militaryPoints != null ? militaryPoints.m() : 0);

            s rank = candidatesParser.getPrimitive(data, "rank");
            candidate.setRank(rank != null ? rank.g() : 0);

            s date = candidatesParser.getPrimitive(data, "date");
            candidate.setDate(date != null ? date.k() : null);

            s message = candidatesParser.getPrimitive(data, "message");
            candidate.setMessage(message != null ? message.k() : null);

            return candidate;
        }

        return null;
    }
}
