/*
 * Builds an ApplyFormEntity from an apply-form response. It reads the alliance id, alliance name
 * and free slot count as primitives and turns the positions array into strings. Absent primitives
 * default to 0 or null.
 */
package app.alliance.apply;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvcfork.entity.alliance.apply.ApplyFormEntity;

import app.json.BaseResponseParser;

public class ApplyFormParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject data, Type type, JsonDeserializationContext context) {
        ApplyFormEntity applyFormEntity = new ApplyFormEntity();

        JsonPrimitive allianceId = getPrimitive(data, "allianceId");
        applyFormEntity.setAllianceId(allianceId != null ? allianceId.getAsInt() : 0);

        JsonPrimitive allianceName = getPrimitive(data, "allianceName");
        applyFormEntity.setAllianceName(allianceName != null ? allianceName.getAsString() : null);

        JsonPrimitive freeSlots = getPrimitive(data, "freeSlots");
        applyFormEntity.setFreeSlots(freeSlots != null ? freeSlots.getAsInt() : 0);

        // Each "positions" element goes through StringValueParser, which returns the element's
        // string value; for example ["a","b"] yields the two-element array {"a","b"}.
        String [] positions = parseTypedArray(data, "positions", new StringValueParser(this));
        applyFormEntity.setPositions(positions);

        return applyFormEntity;

    }
}
