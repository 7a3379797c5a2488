package app.espionage;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import e.e.d.n;
import e.e.d.r;
import e.e.d.s;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.RetreatAllSpiesEntity;

/**
 * Builds the reply to retreating all spies. Only the "success" flag is read from the response.
 */
public class RetreatAllSpiesParser extends BaseResponseParser {
    @Override
	public BaseEntity createEntity(final r vo, final Type fieldType, final n context) {
        RetreatAllSpiesEntity retreatAllSpiesEntity = new RetreatAllSpiesEntity();
        s success = getPrimitive(vo, "success");
		// A missing "success" key counts as failure, so callers see false.
		retreatAllSpiesEntity.setSuccess(success != null ? success.a() : false);
        return retreatAllSpiesEntity;
    }
}
