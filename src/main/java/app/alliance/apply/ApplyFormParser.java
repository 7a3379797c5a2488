package app.alliance.apply;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvcfork.entity.alliance.apply.ApplyFormEntity;

import app.json.BaseResponseParser;

/**
 * Builds an ApplyFormEntity. allianceId and freeSlots fall back to 0, and allianceName falls back
 * to null.
 */
public class ApplyFormParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(r data, Type type, n context) {
        ApplyFormEntity applyFormEntity = new ApplyFormEntity();

        s allianceId = getPrimitive(data, "allianceId");
        applyFormEntity.setAllianceId(allianceId != null ? allianceId.g() : 0);

        s allianceName = getPrimitive(data, "allianceName");
        applyFormEntity.setAllianceName(allianceName != null ? allianceName.k() : null);

        s freeSlots = getPrimitive(data, "freeSlots");
        applyFormEntity.setFreeSlots(freeSlots != null ? freeSlots.g() : 0);

        // StringValueParser reads each "positions" element as a single value. The result is
        // assigned to String[], which fixes the array's element type.
        String [] positions = parseTypedArray(data, "positions", new StringValueParser(this));
        applyFormEntity.setPositions(positions);

        return applyFormEntity;

    }
}
