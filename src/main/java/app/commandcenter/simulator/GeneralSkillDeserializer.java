/*
 * Reads one generalSkills entry into a GeneralSkill. It takes a string id, name and description,
 * an inPercentage flag, and two String-to-Integer maps for levels and talentInfo. Scalars go
 * through the owning SimulatorDeserializer's getPrimitive, and the maps go through the cached JSON
 * helper.
 */
package app.commandcenter.simulator;

import java.io.Serializable;
import java.util.HashMap;

import app.animation.flash.AppUtils;
import app.json.JsonParserHelper.ElementParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity.GeneralSkill;

public class GeneralSkillDeserializer implements ElementParser<GeneralSkill> {

    public final SimulatorDeserializer simulatorParser;

    public GeneralSkillDeserializer(SimulatorDeserializer simulatorParser) {
        this.simulatorParser = simulatorParser;
    }

    @Override
    public GeneralSkill parse(JsonElement json) {
        JsonObject jsonObject = json.getAsJsonObject();
        GeneralSkill instance = new GeneralSkill();

        String key = "id";
        // The id is kept as a string here, whereas terrain, formation and simulation ids are read
        // as ints.
        String string = null;
        JsonPrimitive jsonPrimitive = simulatorParser.getPrimitive(jsonObject, key);
        if (jsonPrimitive != null) {
            string = jsonPrimitive.getAsString();
        }
        instance.setId(string);

        key = "name";
        string = null;
        jsonPrimitive = simulatorParser.getPrimitive(jsonObject, key);
        if (jsonPrimitive != null) {
            string = jsonPrimitive.getAsString();
        }
        instance.setName(string);

        key = "description";
        string = null;
        jsonPrimitive = simulatorParser.getPrimitive(jsonObject, key);
        if (jsonPrimitive != null) {
            string = jsonPrimitive.getAsString();
        }
        instance.setDescription(string);

        key = "inPercentage";
        boolean b = false;
        jsonPrimitive = simulatorParser.getPrimitive(jsonObject, key);
        if (jsonPrimitive != null) {
            b = jsonPrimitive.getAsBoolean();
        }
        instance.setInPercentage(b);

        key = "levels";
        // levels and talentInfo are fetched with getAsJsonObject, so each must be an object or
        // absent; an absent one reaches the helper as null.
        JsonObject mapObject = jsonObject.getAsJsonObject(key);
        HashMap<String, Integer> map = AppUtils.getCachedHelper().fromJson(
                mapObject, new SkillLevelsMapToken().getType());
        instance.setLevels(map);

        key = "talentInfo";
        // Reassigning the mapObject and map locals does not change levels, because that map was
        // already stored.
        mapObject = jsonObject.getAsJsonObject(key);
        map = AppUtils.getCachedHelper().fromJson(
                mapObject, new SkillTalentInfoMapToken().getType());
        instance.setTalentInfo(map);

        return instance;
    }
}
