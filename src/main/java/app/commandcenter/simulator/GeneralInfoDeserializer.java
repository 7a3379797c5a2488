/*
 * Builds a GeneralInfoEntity whose GeneralInfo is read straight from the top level of the
 * response, not from a nested key. Scalars pass through the inherited getPrimitive, with 0, null
 * or false as defaults. The skills and talents objects are handed to the cached JSON helper as
 * String-to-String maps. SimulatorDeserializer.parseSideInfo reads the same field set for a side's
 * general.
 */
package app.commandcenter.simulator;

import java.lang.reflect.Type;
import java.util.HashMap;

import app.animation.flash.AppUtils;
import app.json.BaseResponseParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.GeneralInfoEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity.GeneralInfo;

public class GeneralInfoDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        GeneralInfoEntity generalInfoEntity = new GeneralInfoEntity();

        // The whole response is the general, so the null check only guards a null argument; in
        // that case the entity carries a null GeneralInfo.
        JsonObject jsonObject = json;
        GeneralInfo instance = null;
        if (jsonObject != null) {
            instance = new GeneralInfo();
            String key = "id";
            int integer = 0;
            // Each lookup resets its default before reading, so a missing field cannot inherit the
            // previous field's value.
            JsonPrimitive jsonPrimitive = getPrimitive(jsonObject, key);
            if (jsonPrimitive != null) {
                integer = jsonPrimitive.getAsInt();
            }
            instance.setId(integer);
            key = "name";
            String string = null;
            jsonPrimitive = getPrimitive(jsonObject, key);
            if (jsonPrimitive != null) {
                string = jsonPrimitive.getAsString();
            }
            instance.setName(string);
            key = "img";
            string = null;
            jsonPrimitive = getPrimitive(jsonObject, key);
            if (jsonPrimitive != null) {
                string = jsonPrimitive.getAsString();
            }
            instance.setImg(string);
            key = "level";
            integer = 0;
            jsonPrimitive = getPrimitive(jsonObject, key);
            if (jsonPrimitive != null) {
                integer = jsonPrimitive.getAsInt();
            }
            instance.setLevel(integer);
            key = "isEmperor";
            // isEmperor and isHeir are read independently; nothing here stops both from being
            // true.
            boolean flag = false;
            jsonPrimitive = getPrimitive(jsonObject, key);
            if (jsonPrimitive != null) {
                flag = jsonPrimitive.getAsBoolean();
            }
            instance.setEmperor(flag);
            key = "isHeir";
            flag = false;
            jsonPrimitive = getPrimitive(jsonObject, key);
            if (jsonPrimitive != null) {
                flag = jsonPrimitive.getAsBoolean();
            }
            instance.setHeir(flag);
            key = "skills";
            // getAsJsonObject returns null when skills is absent and throws ClassCastException
            // when it holds a non-object; the helper receives any null as is.
            JsonObject mapJson = jsonObject.getAsJsonObject(key);
            HashMap<String, String> map = AppUtils.getCachedHelper().fromJson(mapJson,
                    new GeneralSkillsMapToken().getType());
            instance.setSkills(map);
            key = "talents";
            mapJson = jsonObject.getAsJsonObject(key);
            map = AppUtils.getCachedHelper().fromJson(mapJson,
                    new GeneralTalentsMapToken().getType());
            instance.setTalents(map);
            key = "rarity";
            string = null;
            jsonPrimitive = getPrimitive(jsonObject, key);
            if (jsonPrimitive != null) {
                string = jsonPrimitive.getAsString();
            }
            instance.setRarity(string);
        }
        generalInfoEntity.setGeneralInfo(instance);

        return generalInfoEntity;
    }
}
