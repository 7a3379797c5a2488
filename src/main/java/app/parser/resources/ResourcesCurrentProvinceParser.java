package app.parser.resources;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.resources.ResourcesCurrentProvinceEntity;
import org.pelrirel.android.v6.mvc.entity.resources.ResourcesCurrentProvinceEntity.Resources;

public class ResourcesCurrentProvinceParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(r json, Type typeOfT,
            n context) {
        ResourcesCurrentProvinceEntity entity = new ResourcesCurrentProvinceEntity();
        s primitive = getPrimitive(json, "holdingNumber");
        entity.setHoldingNumber(primitive != null ? primitive.g() : 0);
        primitive = getPrimitive(json, "holdingType");
        entity.setHoldingType(primitive != null ? primitive.g() : 0);
        primitive = getPrimitive(json, "isRiot");
        entity.setRiot(primitive != null ? primitive.a() : false);
        primitive = getPrimitive(json, "idlePopulationCount");
        entity.setIdlePopulationCount(primitive != null ? primitive.g() : 0);
        primitive = getPrimitive(json, "homelessPopulationCount");
        entity.setHomelessPopulationCount(primitive != null ? primitive.g() : 0);
        primitive = getPrimitive(json, "goldIncomePerWorker");
        // goldIncomePerWorker is read through l() while the other counts use g(). incomePerWorker
        // in readResourceItem does the same, so keep the two in step.
        entity.setGoldIncomePerWorker(primitive != null ? primitive.l() : 0);
        primitive = getPrimitive(json, "goldIncomePerHour");
        entity.setGoldIncomePerHour(primitive != null ? primitive.g() : 0);
        // A missing resources object leaves resources null. Inside it, each absent wood, iron or
        // stone becomes null on its own.
        r nested = getObject(json, "resources");
        entity.setResources(nested == null ? null : readResources(nested));
        return entity;
    }

    private Resources readResources(r dto) {
        Resources result = new Resources();
        result.setWood(readResourceItem(dto, "wood"));
        result.setIron(readResourceItem(dto, "iron"));
        result.setStone(readResourceItem(dto, "stone"));
        return result;
    }

    /**
     * Unlike the private readers, this one is public and keyed by name. It returns null when the
     * key holds no object, so setWood, setIron and setStone may each receive null. Numeric fields
     * default to 0. For example, a wood entry holding only level 3 yields level 3 with
     * workerCount, capacity and all income values at 0.
     */
    public final Resources.Resource readResourceItem(r resources, String key) {
        r nested = getObject(resources, key);
        if (nested == null) {
            return null;
        }
        Resources.Resource result = new Resources.Resource();
        s primitive = getPrimitive(nested, "level");
        result.setLevel(primitive != null ? primitive.g() : 0);
        primitive = getPrimitive(nested, "workerCount");
        result.setWorkerCount(primitive != null ? primitive.g() : 0);
        primitive = getPrimitive(nested, "capacity");
        result.setCapacity(primitive != null ? primitive.g() : 0);
        primitive = getPrimitive(nested, "incomePerWorker");
        result.setIncomePerWorker(primitive != null ? primitive.l() : 0);
        primitive = getPrimitive(nested, "incomePerHour");
        result.setIncomePerHour(primitive != null ? primitive.g() : 0);
        primitive = getPrimitive(nested, "incomeModifier");
        result.setIncomeModifier(primitive != null ? primitive.g() : 0);
        return result;
    }
}
