package app.destroy;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.destroy.DestroyRallyPointEntity;

/**
 * Parses the rally point destroy screen. Unlike the other destroy parsers, destroyId here defaults
 * to null rather than 0.
 */
public class DestroyRallyPointDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(r response, Type type, n context) {
        DestroyRallyPointEntity model = new DestroyRallyPointEntity();
        s jsonPrimitive = getPrimitive(response, "destroyId");
        model.setDestroyId(jsonPrimitive != null ? jsonPrimitive.k() : null);

        jsonPrimitive = getPrimitive(response, "canDestroy");
        model.setCanDestroy(jsonPrimitive != null ? jsonPrimitive.a() : false);

        // loosePoints uses the text-style read, so an absent value is null, not 0.
        jsonPrimitive = getPrimitive(response, "loosePoints");
        model.setLoosePoints(jsonPrimitive != null ? jsonPrimitive.k() : null);

        jsonPrimitive = getPrimitive(response, "destroyInfo");
        model.setDestroyInfo(jsonPrimitive != null ? jsonPrimitive.k() : null);
        return model;
    }
}
