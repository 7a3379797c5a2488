package app.alliance.apply;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvcfork.entity.alliance.apply.CandidateLogEntity;

import app.json.BaseResponseParser;

/**
 * Builds a CandidateLogEntity. points, rank and userId fall back to 0, and userName falls back to
 * null.
 */
public class CandidateLogParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(r data, Type type, n context) {
        CandidateLogEntity candidateLogEntity = new CandidateLogEntity();

        s points = getPrimitive(data, "points");
        candidateLogEntity.setPoints(points != null ? points.m() : 0);

        s rank = getPrimitive(data, "rank");
        candidateLogEntity.setRank(rank != null ? rank.g() : 0);

        s userId = getPrimitive(data, "userId");
        candidateLogEntity.setUserId(userId != null ? userId.m() : 0);

        s userName = getPrimitive(data, "userName");
        candidateLogEntity.setUserName(userName != null ? userName.k() : null);

        // History entries go through CandidateHistoryParser, which returns null for a null element
        // instead of failing.
        CandidateLogEntity.History[] histories = parseTypedArray(data, "history", new CandidateHistoryParser(this));
        candidateLogEntity.setHistories(histories);

        return candidateLogEntity;

    }
}
