/*
 * Turns a barbarian threat response object into a BarbarianThreatEntity. The top-level attack
 * percentage is read directly, and the holdings array is handed to parseTypedArray with a
 * HoldingThreatDataParser that uses this parser's lookup helpers.
 */
package app.barbarians;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.barbarians.BarbarianThreatEntity;
import org.pelrirel.android.v6.mvc.entity.barbarians.HoldingThreatData;

public final class BarbarianThreatParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext ctx) {
        JsonPrimitive attackPercent = getPrimitive(json, "attackPercent");
        // A null attackPercent primitive becomes 0, so the entity always receives an int.
        return new BarbarianThreatEntity(attackPercent != null ? attackPercent.getAsInt() : 0, parseTypedArray(json, "holdings", new HoldingThreatDataParser(this)));
    }
}
