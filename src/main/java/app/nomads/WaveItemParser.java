/*
 * Converts one JSON element from the schedule's waves list into a Wave with its number, date and
 * time. Lookups go through the owning ScheduleParser, and a null element gives a null Wave.
 */
package app.nomads;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.nomads.NomadsScheduleEntity;

public class WaveItemParser implements JsonParserHelper.ElementParser<NomadsScheduleEntity.Wave> {
    /**
     * This is the schedule parser that supplies getPrimitive.
     */
    public final ScheduleParser parser;

    public WaveItemParser(ScheduleParser parser) {
        this.parser = parser;
    }

    @Override
    public NomadsScheduleEntity.Wave parse(JsonElement element) {
        Serializable entity = null;
        // A null element skips all lookups and returns null.
        if (element != null) {
            JsonObject e = element.getAsJsonObject();
            NomadsScheduleEntity.Wave entry = new NomadsScheduleEntity.Wave();
            JsonPrimitive numberPrimitive = parser.getPrimitive(e, "number");
            entry.setNumber(numberPrimitive == null ? 0 : numberPrimitive.getAsInt());
            JsonPrimitive datePrimitive = parser.getPrimitive(e, "date");
            // date and time are stored as raw strings and are null when missing. number defaults
            // to 0.
            entry.setDate(datePrimitive == null ? null : datePrimitive.getAsString());
            JsonPrimitive timePrimitive = parser.getPrimitive(e, "time");
            entity = timePrimitive == null ? null : timePrimitive.getAsString();
            entry.setTime(timePrimitive == null ? null : timePrimitive.getAsString());
            // entity holds the Wave from here on, so the cast on return holds.
            entity = entry;
        }
        return (NomadsScheduleEntity.Wave) entity;
    }
}
