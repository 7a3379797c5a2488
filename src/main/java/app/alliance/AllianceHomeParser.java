/*
 * Builds an AllianceHomeEntity from a response's data object by reading one primitive per field
 * through the inherited getPrimitive and passing it to the matching setter. Each field is read on
 * its own, so the order of reads does not matter. A field whose lookup yields null falls back to a
 * default: null for the name, 0 for the id and false for every flag.
 */
package app.alliance;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.AllianceHomeEntity;

import app.json.BaseResponseParser;

public class AllianceHomeParser extends BaseResponseParser {

    /**
     * Worked example: data {"name":"North","allianceId":7,"canInvite":true} yields name North,
     * allianceId 7, canInvite true and the other eight flags false. A value that is present but
     * has the wrong type gets no default; the Gson getAs call decides the outcome, and getAsInt on
     * a non-numeric string, for instance, throws NumberFormatException.
     */
    @Override
    public BaseEntity createEntity(JsonObject data, Type type, JsonDeserializationContext context) {
        AllianceHomeEntity entity = new AllianceHomeEntity();
        JsonPrimitive name = getPrimitive(data, "name");
        entity.setName(name != null ? name.getAsString() : null);
        JsonPrimitive allianceId = getPrimitive(data, "allianceId");
        entity.setAllianceId(allianceId != null ? allianceId.getAsInt() : 0);
        JsonPrimitive isMyAlliance = getPrimitive(data, "isMyAlliance");
        entity.setIsMyAlliance(isMyAlliance != null ? isMyAlliance.getAsBoolean() : false);
        JsonPrimitive hasElections = getPrimitive(data, "hasElections");
        entity.setHasElections(hasElections != null ? hasElections.getAsBoolean() : false);
        JsonPrimitive hasHoldings = getPrimitive(data, "hasHoldings");
        entity.setHasHoldings(hasHoldings != null ? hasHoldings.getAsBoolean() : false);
        JsonPrimitive canInvite = getPrimitive(data, "canInvite");
        entity.setCanInvite(canInvite != null ? canInvite.getAsBoolean() : false);
        JsonPrimitive canViewCandidates = getPrimitive(data, "canViewCandidates");
        entity.setCanViewCandidates(canViewCandidates != null ? canViewCandidates.getAsBoolean() : false);
        JsonPrimitive isMemberCandidate = getPrimitive(data, "isMemberCandidate");
        entity.setIsMemberCandidate(isMemberCandidate != null ? isMemberCandidate.getAsBoolean() : false);
        JsonPrimitive hasSanctuaries = getPrimitive(data, "hasSanctuaries");
        entity.setHasSanctuaries(hasSanctuaries != null ? hasSanctuaries.getAsBoolean() : false);
        JsonPrimitive hasActiveAllianceBoss = getPrimitive(data, "hasActiveAllianceBoss");
        entity.setHasActiveAllianceBoss(hasActiveAllianceBoss != null ? hasActiveAllianceBoss.getAsBoolean() : false);
        JsonPrimitive haasAllianceBoss = getPrimitive(data, "hasAllianceBoss");
        entity.setHasAllianceBoss(haasAllianceBoss != null ? haasAllianceBoss.getAsBoolean() : false);
        return entity;
    }

}
