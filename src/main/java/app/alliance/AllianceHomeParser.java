package app.alliance;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.AllianceHomeEntity;

import app.json.BaseResponseParser;

/**
 * Builds an AllianceHomeEntity from the response data. Every field is optional.
 */
public class AllianceHomeParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(r data, Type type, n context) {
        // Flags fall back to false, allianceId to 0 and name to null. A missing flag therefore
        // cannot be told apart from an explicit false.
        AllianceHomeEntity entity = new AllianceHomeEntity();
        s name = getPrimitive(data, "name");
        entity.setName(name != null ? name.k() : null);
        s allianceId = getPrimitive(data, "allianceId");
        entity.setAllianceId(allianceId != null ? allianceId.g() : 0);
        s isMyAlliance = getPrimitive(data, "isMyAlliance");
        entity.setIsMyAlliance(isMyAlliance != null ? isMyAlliance.a() : false);
        s hasElections = getPrimitive(data, "hasElections");
        entity.setHasElections(hasElections != null ? hasElections.a() : false);
        s hasHoldings = getPrimitive(data, "hasHoldings");
        entity.setHasHoldings(hasHoldings != null ? hasHoldings.a() : false);
        s canInvite = getPrimitive(data, "canInvite");
        entity.setCanInvite(canInvite != null ? canInvite.a() : false);
        s canViewCandidates = getPrimitive(data, "canViewCandidates");
        entity.setCanViewCandidates(canViewCandidates != null ? canViewCandidates.a() : false);
        s isMemberCandidate = getPrimitive(data, "isMemberCandidate");
        entity.setIsMemberCandidate(isMemberCandidate != null ? isMemberCandidate.a() : false);
        s hasSanctuaries = getPrimitive(data, "hasSanctuaries");
        entity.setHasSanctuaries(hasSanctuaries != null ? hasSanctuaries.a() : false);
        s hasActiveAllianceBoss = getPrimitive(data, "hasActiveAllianceBoss");
        entity.setHasActiveAllianceBoss(hasActiveAllianceBoss != null ? hasActiveAllianceBoss.a() : false);
        // The JSON key is "hasAllianceBoss". Only the local variable name is spelled differently,
        // so renaming it does not change which key is read.
        s haasAllianceBoss = getPrimitive(data, "hasAllianceBoss");
        entity.setHasAllianceBoss(haasAllianceBoss != null ? haasAllianceBoss.a() : false);
        return entity;
    }

}
