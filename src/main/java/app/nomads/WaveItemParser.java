package app.nomads;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.nomads.NomadsScheduleEntity;

/**
 * Parses one scheduled wave for ScheduleParser.
 */
public class WaveItemParser implements JsonParserHelper.ElementParser {
    public final ScheduleParser parser;

    public WaveItemParser(ScheduleParser parser) {
        this.parser = parser;
    }

    /**
     * A null element yields null. A missing number reads as 0, and a missing date or time reads as
     * null. Date and time are stored separately.
     */
    @Override
    public Serializable parse(p element) {
        Serializable entity = null;
        if (element != null) {
            r e = element.i();
            NomadsScheduleEntity.Wave entry = new NomadsScheduleEntity.Wave();
            s numberPrimitive = parser.getPrimitive(e, "number");
            entry.setNumber(numberPrimitive == null ? 0 : numberPrimitive.g());
            s datePrimitive = parser.getPrimitive(e, "date");
            entry.setDate(datePrimitive == null ? null : datePrimitive.k());
            s timePrimitive = parser.getPrimitive(e, "time");
            entity = timePrimitive == null ? null : timePrimitive.k();
            entry.setTime(timePrimitive == null ? null : timePrimitive.k());
            entity = entry;
        }
        return entity;
    }
}
