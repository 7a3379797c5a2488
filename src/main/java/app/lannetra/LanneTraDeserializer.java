package app.lannetra;

import e.e.d.m;
import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.lannetra.LanneTraEntity;

public class LanneTraDeserializer extends BaseResponseParser {
    @Override // app.json.BaseResponseParser
    public BaseEntity createEntity(r json, Type type, n context) {
        LanneTraEntity lanneTraEntity = new LanneTraEntity();
        s primitive = getPrimitive(json, "timeToNextGeneration");
        // The generation timer is read as a long and defaults to 0. Each flag defaults to false.
        lanneTraEntity.v0(primitive != null ? primitive.m() : 0L);
        s primitive2 = getPrimitive(json, "hasStarted");
        lanneTraEntity.p0(primitive2 != null ? primitive2.a() : false);
        s primitive3 = getPrimitive(json, "hasFinished");
        lanneTraEntity.l0(primitive3 != null ? primitive3.a() : false);
        s primitive4 = getPrimitive(json, "hasAlliance");
        lanneTraEntity.k0(primitive4 != null ? primitive4.a() : false);
        s primitive5 = getPrimitive(json, "isPremium");
        lanneTraEntity.u0(primitive5 != null ? primitive5.a() : false);
        // When no "list" array is found, the entity gets a null list rather than an empty one. The
        // action parser gets the context so it can read reward items.
        m list = json.p("list");
        lanneTraEntity.s0(list != null ? parseArray2(list, new LanneTraActionDeserializer(this, context)) : null);
        return lanneTraEntity;
    }
}
