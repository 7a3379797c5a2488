/*
 * Builds an ArmyInfoEntity from a response holding a side number, an optional army block and a
 * parameters object. Scalars are read through the inherited getPrimitive and fall back to 0 when
 * it yields null. The army block becomes an ArmyInfo, and each element of its units array goes to
 * a UnitsInfoDeserializer that does its lookups back through this parser. The parameters object
 * goes to the cached JSON helper as a String-to-Integer map.
 */
package app.commandcenter.simulator;

import java.lang.reflect.Type;
import java.util.HashMap;

import app.animation.flash.AppUtils;
import app.json.BaseResponseParser;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.ArmyInfoEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity.ArmyInfo;

public class ArmyInfoDeserializer extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        ArmyInfoEntity entity = new ArmyInfoEntity();

        String key = "side";
        int integer = 0;
        JsonPrimitive jsonPrimitive = getPrimitive(json, key);
        if (jsonPrimitive != null) {
            integer = jsonPrimitive.getAsInt();
        }
        entity.setSide(integer);


        key = "army";
        ArmyInfo instance = null;
        JsonObject jsonObject = json.getAsJsonObject(key);
        // With no army object the entity gets a null ArmyInfo rather than an empty one, so callers
        // must null-check it.
        if (jsonObject != null) {
            instance = new ArmyInfo();
            key = "carryingCapacity";
            long lng = 0L;
            jsonPrimitive = getPrimitive(jsonObject, key);
            if (jsonPrimitive != null) {
                lng = jsonPrimitive.getAsLong();
            }
            instance.setCarryingCapacity(lng);
            key = "goldEquivalent";
            lng = 0L;
            jsonPrimitive = getPrimitive(jsonObject, key);
            if (jsonPrimitive != null) {
                lng = jsonPrimitive.getAsLong();
            }
            instance.setGoldEquivalent(lng);
            key = "pillageStrength";
            lng = 0L;
            jsonPrimitive = getPrimitive(jsonObject, key);
            if (jsonPrimitive != null) {
                lng = jsonPrimitive.getAsLong();
            }
            instance.setPillageStrength(lng);
            key = "units";
            JsonArray jsonArray = jsonObject.getAsJsonArray(key);
            // setUnits is skipped when the units array is absent, which leaves ArmyInfo's own
            // default in place.
            if (jsonArray != null) {
                instance.setUnits(parseArray(jsonArray, new UnitsInfoDeserializer(this)));
            }
        }
        entity.setArmyInfo(instance);

        key = "parameters";
        // parameters is passed to the helper as fetched, whether it is present or not.
        JsonObject parametersObject = json.getAsJsonObject(key);
        HashMap<String, Integer> map = AppUtils.getCachedHelper().fromJson(
                parametersObject, new ArmyParametersMapToken().getType());
        entity.setParameters(map);

        return entity;
    }
}
