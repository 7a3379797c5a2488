package app.alliance.apply;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import org.pelrirel.android.v6.mvcfork.entity.alliance.apply.CandidateLogEntity;

import app.json.JsonParserHelper;

/**
 * Parses one "history" element into a CandidateLogEntity.History, reading fields through the
 * owning CandidateLogParser.
 */
public class CandidateHistoryParser implements JsonParserHelper.ElementParser {
    public final CandidateLogParser candidateLogParser;

    public CandidateHistoryParser(CandidateLogParser candidateLogParser) {
        this.candidateLogParser = candidateLogParser;
    }

    @Override
    public Serializable parse(p json) {
        // A null element gives a null History instead of an exception, because the element is only
        // read inside this check.
        if (json != null) {
            r data = json.i();
            CandidateLogEntity.History history = new CandidateLogEntity.History();
            s allianceId = candidateLogParser.getPrimitive(data, "allianceId");
            // allianceId and event are read with different accessors. Each setter's parameter type
            // has to match the accessor used for it.
            history.setAllianceId(allianceId != null ? allianceId.m() : 0);

            s allianceName = candidateLogParser.getPrimitive(data, "allianceName");
            history.setAllianceName(allianceName != null ? allianceName.k() : null);

            s event = candidateLogParser.getPrimitive(data, "event");
            history.setEvent(event != null ? event.g() : 0);

            s fromDate = candidateLogParser.getPrimitive(data, "fromDate");
            history.setFromDate(fromDate != null ? fromDate.k() : null);

            s toDate = candidateLogParser.getPrimitive(data, "toDate");
            history.setToDate(toDate != null ? toDate.k() : null);

            s position = candidateLogParser.getPrimitive(data, "position");
            history.setPosition(position != null ? position.k() : null);

            return history;
        }
        return null;
    }
}
