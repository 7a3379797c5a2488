/*
 * Turns one element of max.byFortressLevel, an object of key-to-count pairs, into a
 * RequirementsByFortess that holds those pairs as a String-to-Integer map.
 */
package app.commandcenter.simulator;

import java.io.Serializable;
import java.util.HashMap;

import app.animation.flash.AppUtils;
import app.json.JsonParserHelper.ElementParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity.RequirementsByFortess;

public class RequirementsByFortessDeserializer implements ElementParser<RequirementsByFortess> {
    @Override
    public RequirementsByFortess parse(JsonElement json) {
        // Each element must be a JSON object, or getAsJsonObject throws.
        JsonObject jsonObject = json.getAsJsonObject();
        RequirementsByFortess instance = new RequirementsByFortess();
        HashMap<String, Integer> map = AppUtils.getCachedHelper().fromJson(
                jsonObject, new StringIntMapAdapterTypeToken(this).getType());
        instance.setLevelRequirements(map);
        return instance;
    }
}
