package app.alliance.apply;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvcfork.entity.alliance.apply.CandidatesEntity;

import app.json.BaseResponseParser;

/**
 * Builds a CandidatesEntity. An absent "isLastPage" becomes false, and allianceId and freeSlots
 * fall back to 0.
 */
public class CandidatesParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(r data, Type type, n context) {
        CandidatesEntity candidatesEntity = new CandidatesEntity();

        s allianceId = getPrimitive(data, "allianceId");
        candidatesEntity.setAllianceId(allianceId != null ? allianceId.m() : 0);

        s allianceName = getPrimitive(data, "allianceName");
        candidatesEntity.setAllianceName(allianceName != null ? allianceName.k() : null);

        s freeSlots = getPrimitive(data, "freeSlots");
        candidatesEntity.setFreeSlots(freeSlots != null ? freeSlots.g() : 0);

        s isLastPage = getPrimitive(data, "isLastPage");
        candidatesEntity.setLastPage(isLastPage != null ? isLastPage.a() : false);

        // Each element goes through CandidateParser, which reads fields with this parser's
        // getPrimitive and turns null elements into null.
        CandidatesEntity.Candidate[] candidates = parseTypedArray(data, "candidates", new CandidateParser(this));
        candidatesEntity.setCandidates(candidates);

        return candidatesEntity;
    }

}
