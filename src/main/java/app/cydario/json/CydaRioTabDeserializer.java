package app.cydario.json;

import e.e.d.n;
import e.e.d.r;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.cydaRio.tree.CydaRioTabEntity;

/**
 * Parses the tab response. The only field read is the "availableTabs" array, which
 * AvailableTabAdapter handles.
 */
public class CydaRioTabDeserializer extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(r json, Type type, n ctx) {
        CydaRioTabEntity entity = new CydaRioTabEntity();
        entity.setAvailableTabs(parseTypedArray(json, "availableTabs", new AvailableTabAdapter(this)));
        return entity;
    }
}
