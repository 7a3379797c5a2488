package app.barracks.json;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksHomeScreenEntity;

public final class BarracksHomeScreenDeserializer extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(r json, Type type, n context) {
        // Null primitives give 0, false and 0 respectively.
        s trainingCountPrimitive = getPrimitive(json, "trainingCount");
        int trainingCount = trainingCountPrimitive != null ? trainingCountPrimitive.g() : 0;
        s canUpgradePrimitive = getPrimitive(json, "canUpgrade");
        boolean canUpgrade = canUpgradePrimitive != null ? canUpgradePrimitive.a() : false;
        s barrackTypePrimitive = getPrimitive(json, "barrackType");
        int barrackType = barrackTypePrimitive != null ? barrackTypePrimitive.g() : 0;
        // trainingCount and barrackType are both int, so their order in this call is not checked
        // by the compiler.
        return new BarracksHomeScreenEntity(trainingCount, canUpgrade, barrackType);
    }
}
