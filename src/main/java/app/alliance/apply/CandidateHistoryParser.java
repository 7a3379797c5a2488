/*
 * Turns one entry of a candidate log's history array into a CandidateLogEntity.History, reading
 * each field with the owning CandidateLogParser's getPrimitive. Both dates and the position are
 * kept as the raw strings from the JSON without parsing, and the event stays a plain int code.
 */
package app.alliance.apply;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvcfork.entity.alliance.apply.CandidateLogEntity;

import app.json.JsonParserHelper;

public class CandidateHistoryParser implements JsonParserHelper.ElementParser<CandidateLogEntity.History> {
    public final CandidateLogParser candidateLogParser;

    public CandidateHistoryParser(CandidateLogParser candidateLogParser) {
        this.candidateLogParser = candidateLogParser;
    }

    /**
     * Returns null only for a null reference; otherwise the element must be a JSON object.
     * allianceId is read as a long here, so ids beyond int range are kept. The event falls back to
     * 0 and the string fields to null when absent.
     */
    @Override
    public CandidateLogEntity.History parse(JsonElement json) {
        if (json != null) {
            JsonObject data = json.getAsJsonObject();
            CandidateLogEntity.History history = new CandidateLogEntity.History();
            JsonPrimitive allianceId = candidateLogParser.getPrimitive(data, "allianceId");
            history.setAllianceId(allianceId != null ? allianceId.getAsLong() : 0);

            JsonPrimitive allianceName = candidateLogParser.getPrimitive(data, "allianceName");
            history.setAllianceName(allianceName != null ? allianceName.getAsString() : null);

            JsonPrimitive event = candidateLogParser.getPrimitive(data, "event");
            history.setEvent(event != null ? event.getAsInt() : 0);

            JsonPrimitive fromDate = candidateLogParser.getPrimitive(data, "fromDate");
            history.setFromDate(fromDate != null ? fromDate.getAsString() : null);

            JsonPrimitive toDate = candidateLogParser.getPrimitive(data, "toDate");
            history.setToDate(toDate != null ? toDate.getAsString() : null);

            JsonPrimitive position = candidateLogParser.getPrimitive(data, "position");
            history.setPosition(position != null ? position.getAsString() : null);

            return history;
        }
        return null;
    }
}
