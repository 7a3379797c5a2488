/*
 * Reads detailed state for one holding into a ResourcesCurrentProvinceEntity: its number, type,
 * riot flag, population counts, gold income and an optional resources object. Inside that object,
 * wood, iron and stone share one Resource type, so one reader, readResourceItem, handles all three
 * by key and returns null for any that are absent.
 */
package app.parser.resources;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.resources.ResourcesCurrentProvinceEntity;
import org.pelrirel.android.v6.mvc.entity.resources.ResourcesCurrentProvinceEntity.Resources;

public class ResourcesCurrentProvinceParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject json, Type typeOfT,
            JsonDeserializationContext context) {
        ResourcesCurrentProvinceEntity entity = new ResourcesCurrentProvinceEntity();
        JsonPrimitive primitive = getPrimitive(json, "holdingNumber");
        entity.setHoldingNumber(primitive != null ? primitive.getAsInt() : 0);
        primitive = getPrimitive(json, "holdingType");
        entity.setHoldingType(primitive != null ? primitive.getAsInt() : 0);
        primitive = getPrimitive(json, "isRiot");
        entity.setRiot(primitive != null ? primitive.getAsBoolean() : false);
        primitive = getPrimitive(json, "idlePopulationCount");
        entity.setIdlePopulationCount(primitive != null ? primitive.getAsInt() : 0);
        primitive = getPrimitive(json, "homelessPopulationCount");
        entity.setHomelessPopulationCount(primitive != null ? primitive.getAsInt() : 0);
        primitive = getPrimitive(json, "goldIncomePerWorker");
        // goldIncomePerWorker is read as a double, while goldIncomePerHour is read as an int. A
        // per-hour value of 12.9 therefore becomes 12, but a per-worker value of 0.5 stays 0.5.
        entity.setGoldIncomePerWorker(primitive != null ? primitive.getAsDouble() : 0);
        primitive = getPrimitive(json, "goldIncomePerHour");
        entity.setGoldIncomePerHour(primitive != null ? primitive.getAsInt() : 0);
        // A missing resources object leaves the entity's resources null rather than an empty
        // Resources.
        JsonObject nested = getObject(json, "resources");
        entity.setResources(nested == null ? null : readResources(nested));
        return entity;
    }

    /**
     * Each slot is looked up by its own key, so an absent slot becomes null while the other slots
     * are still read.
     */
    private Resources readResources(JsonObject dto) {
        Resources result = new Resources();
        result.setWood(readResourceItem(dto, "wood"));
        result.setIron(readResourceItem(dto, "iron"));
        result.setStone(readResourceItem(dto, "stone"));
        return result;
    }

    /**
     * Public and final, taking the parent object and a key rather than the nested object. The null
     * check for a missing slot therefore lives in one place for all three callers.
     */
    public final Resources.Resource readResourceItem(JsonObject resources, String key) {
        JsonObject nested = getObject(resources, key);
        // Returning early keeps a missing slot as null instead of a Resource filled with zero
        // defaults.
        if (nested == null) {
            return null;
        }
        Resources.Resource result = new Resources.Resource();
        JsonPrimitive primitive = getPrimitive(nested, "level");
        result.setLevel(primitive != null ? primitive.getAsInt() : 0);
        primitive = getPrimitive(nested, "workerCount");
        result.setWorkerCount(primitive != null ? primitive.getAsInt() : 0);
        primitive = getPrimitive(nested, "capacity");
        result.setCapacity(primitive != null ? primitive.getAsInt() : 0);
        primitive = getPrimitive(nested, "incomePerWorker");
        // incomePerWorker is the one double here; the other five fields are ints that default to
        // 0.
        result.setIncomePerWorker(primitive != null ? primitive.getAsDouble() : 0);
        primitive = getPrimitive(nested, "incomePerHour");
        result.setIncomePerHour(primitive != null ? primitive.getAsInt() : 0);
        primitive = getPrimitive(nested, "incomeModifier");
        result.setIncomeModifier(primitive != null ? primitive.getAsInt() : 0);
        return result;
    }
}
