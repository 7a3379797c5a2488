/*
 * Builds one page of alliance candidates: the alliance id and name, the free slot count, whether
 * this is the last page, and the candidate list. The list is parsed element by element through
 * CandidateParser, which shares this parser's getPrimitive.
 */
package app.alliance.apply;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvcfork.entity.alliance.apply.CandidatesEntity;

import app.json.BaseResponseParser;

public class CandidatesParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject data, Type type, JsonDeserializationContext context) {
        CandidatesEntity candidatesEntity = new CandidatesEntity();

        // allianceId is read as a long here, unlike the int read in ApplyFormParser.
        JsonPrimitive allianceId = getPrimitive(data, "allianceId");
        candidatesEntity.setAllianceId(allianceId != null ? allianceId.getAsLong() : 0);

        JsonPrimitive allianceName = getPrimitive(data, "allianceName");
        candidatesEntity.setAllianceName(allianceName != null ? allianceName.getAsString() : null);

        JsonPrimitive freeSlots = getPrimitive(data, "freeSlots");
        candidatesEntity.setFreeSlots(freeSlots != null ? freeSlots.getAsInt() : 0);

        // The key "isLastPage" feeds setLastPage and defaults to false when absent. A page without
        // the key therefore reads as not being the last one.
        JsonPrimitive isLastPage = getPrimitive(data, "isLastPage");
        candidatesEntity.setLastPage(isLastPage != null ? isLastPage.getAsBoolean() : false);

        CandidatesEntity.Candidate[] candidates = parseTypedArray(data, "candidates", new CandidateParser(this));
        candidatesEntity.setCandidates(candidates);

        return candidatesEntity;
    }

}
