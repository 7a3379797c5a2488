/*
 * Builds a RetreatSpiesEntity from three int keys, holdingId, returningSpies and returningIn. Each
 * key is read on its own through getPrimitive, and each one that comes back null becomes 0.
 */
package app.espionage;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.RetreatSpiesEntity;

public class RetreatSpiesParser extends BaseResponseParser {
    @Override
	public BaseEntity createEntity(final JsonObject vo, final Type fieldType, final JsonDeserializationContext context) {
        RetreatSpiesEntity retreatSpiesEntity = new RetreatSpiesEntity();
        JsonPrimitive holdingId = getPrimitive(vo, "holdingId");
        // Because an absent holdingId becomes 0, a real id of 0 and a missing id give the same
        // value.
        retreatSpiesEntity.setHoldingId(holdingId != null ? holdingId.getAsInt() : 0);
        JsonPrimitive returningSpies = getPrimitive(vo, "returningSpies");
        retreatSpiesEntity.setReturningSpies(returningSpies != null ? returningSpies.getAsInt() : 0);
        JsonPrimitive returningIn = getPrimitive(vo, "returningIn");
        // returningIn is read with getAsInt, so it is held as an int, unlike the long travel times
        // read in EspionageCastleParser.
        retreatSpiesEntity.setReturningIn(returningIn != null ? returningIn.getAsInt() : 0);
       return retreatSpiesEntity;
    }
}
