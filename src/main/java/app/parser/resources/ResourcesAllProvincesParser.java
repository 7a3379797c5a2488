/*
 * Reads resource data for all holdings into a ResourcesAllProvincesEntity. The holdings array goes
 * element by element through HoldingItemDeserializer into readHolding. That method reads the
 * holding's scalars and then descends into an optional resources object, whose optional wood, iron
 * and stone objects each get their own reader. Missing objects along this path become null, and
 * missing primitives become 0 or false.
 */
package app.parser.resources;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.resources.ResourcesAllProvincesEntity;

public class ResourcesAllProvincesParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject json, Type typeOfT,
            JsonDeserializationContext context) {
        ResourcesAllProvincesEntity entity = new ResourcesAllProvincesEntity();
        // Only holdings is read from the top level. Any other top-level keys are ignored.
        entity.setHoldings(parseTypedArray(json, "holdings",
            new HoldingItemDeserializer(this)));
        return entity;
    }

    /**
     * Package-private so HoldingItemDeserializer can call it. It fills five scalars and then the
     * nested resources object, which stays null when getObject yields null.
     */
    ResourcesAllProvincesEntity.HoldingsItem readHolding(JsonObject dto) {
        ResourcesAllProvincesEntity.HoldingsItem result = new ResourcesAllProvincesEntity.HoldingsItem();
        JsonPrimitive primitive = getPrimitive(dto, "id");
        result.setId(primitive != null ? primitive.getAsInt() : 0);
        primitive = getPrimitive(dto, "number");
        result.setNumber(primitive != null ? primitive.getAsInt() : 0);
        primitive = getPrimitive(dto, "isInRiot");
        result.setInRiot(primitive != null ? primitive.getAsBoolean() : false);
        primitive = getPrimitive(dto, "type");
        result.setType(primitive != null ? primitive.getAsInt() : 0);
        primitive = getPrimitive(dto, "freePopulation");
        result.setFreePopulation(primitive != null ? primitive.getAsInt() : 0);
        // Null is checked here rather than inside readResource, so that readResource can assume a
        // non-null object.
        JsonObject nested = getObject(dto, "resources");
        result.setResources(nested == null ? null : readResource(nested));
        return result;
    }

    /**
     * Builds the three resource slots independently. A holding with only a wood object gets a
     * Resources whose iron and stone are null, not zero-filled.
     */
    private ResourcesAllProvincesEntity.HoldingsItem.Resources readResource(JsonObject dto) {
        ResourcesAllProvincesEntity.HoldingsItem.Resources result = new ResourcesAllProvincesEntity.HoldingsItem.Resources();
        // The same null guard is repeated for each slot, so the three readers below never receive
        // null.
        JsonObject nested = getObject(dto, "wood");
        result.setWood(nested == null ? null : readWood(nested));
        nested = getObject(dto, "iron");
        result.setIron(nested == null ? null : readIron(nested));
        nested = getObject(dto, "stone");
        result.setStone(nested == null ? null : readStone(nested));
        return result;
    }

    /**
     * readWood, readIron and readStone read the same three keys and differ only in their target
     * class. Each key defaults to 0 when getPrimitive yields null.
     */
    private ResourcesAllProvincesEntity.HoldingsItem.Resources.Wood readWood(JsonObject dto) {
            ResourcesAllProvincesEntity.HoldingsItem.Resources.Wood result = new ResourcesAllProvincesEntity.HoldingsItem.Resources.Wood();
            JsonPrimitive primitive = getPrimitive(dto, "capacity");
            result.setCapacity(primitive != null ? primitive.getAsInt() : 0);
            primitive = getPrimitive(dto, "workerCount");
            result.setWorkerCount(primitive != null ? primitive.getAsInt() : 0);
            primitive = getPrimitive(dto, "incomeModifier");
            // incomeModifier is read as an int here. A fractional value such as 1.5 truncates to 1
            // through Gson's numeric conversion.
            result.setIncomeModifier(primitive != null ? primitive.getAsInt() : 0);
            return result;
    }

    /**
     * Same key set and defaults as readWood, written into the Iron type.
     */
    private ResourcesAllProvincesEntity.HoldingsItem.Resources.Iron readIron(JsonObject dto) {
            ResourcesAllProvincesEntity.HoldingsItem.Resources.Iron result = new ResourcesAllProvincesEntity.HoldingsItem.Resources.Iron();
            JsonPrimitive primitive = getPrimitive(dto, "capacity");
            result.setCapacity(primitive != null ? primitive.getAsInt() : 0);
            primitive = getPrimitive(dto, "workerCount");
            result.setWorkerCount(primitive != null ? primitive.getAsInt() : 0);
            primitive = getPrimitive(dto, "incomeModifier");
            result.setIncomeModifier(primitive != null ? primitive.getAsInt() : 0);
            return result;
    }

    /**
     * Same key set and defaults as readWood, written into the Stone type.
     */
    private ResourcesAllProvincesEntity.HoldingsItem.Resources.Stone readStone(JsonObject dto) {
            ResourcesAllProvincesEntity.HoldingsItem.Resources.Stone result = new ResourcesAllProvincesEntity.HoldingsItem.Resources.Stone();
            JsonPrimitive primitive = getPrimitive(dto, "capacity");
            result.setCapacity(primitive != null ? primitive.getAsInt() : 0);
            primitive = getPrimitive(dto, "workerCount");
            result.setWorkerCount(primitive != null ? primitive.getAsInt() : 0);
            primitive = getPrimitive(dto, "incomeModifier");
            result.setIncomeModifier(primitive != null ? primitive.getAsInt() : 0);
            return result;
    }
}
