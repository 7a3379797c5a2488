package app.espionage;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import e.e.d.n;
import e.e.d.r;
import e.e.d.s;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.RetreatSpiesEntity;

/**
 * Builds the reply to a single spy retreat: the holding, how many spies return and when they
 * arrive.
 */
public class RetreatSpiesParser extends BaseResponseParser {
    @Override
	public BaseEntity createEntity(final r vo, final Type fieldType, final n context) {
        RetreatSpiesEntity retreatSpiesEntity = new RetreatSpiesEntity();
        // Each missing key falls back to 0, which cannot be told apart from a real 0 sent by the
        // server.
        s holdingId = getPrimitive(vo, "holdingId");
        retreatSpiesEntity.setHoldingId(holdingId != null ? holdingId.g() : 0);
        s returningSpies = getPrimitive(vo, "returningSpies");
        retreatSpiesEntity.setReturningSpies(returningSpies != null ? returningSpies.g() : 0);
        s returningIn = getPrimitive(vo, "returningIn");
        retreatSpiesEntity.setReturningIn(returningIn != null ? returningIn.g() : 0);
       return retreatSpiesEntity;
    }
}
