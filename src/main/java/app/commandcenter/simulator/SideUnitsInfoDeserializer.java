/*
 * Reads one unit entry of a side's army into a UnitsInfo: a type string plus optional fieldCount
 * and garrisonCount, all looked up through the owning SimulatorDeserializer.
 */
package app.commandcenter.simulator;

import java.io.Serializable;

import app.json.JsonParserHelper.ElementParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity.UnitsInfo;

public class SideUnitsInfoDeserializer implements ElementParser<UnitsInfo> {

    public final SimulatorDeserializer simulatorParser;

    public SideUnitsInfoDeserializer(SimulatorDeserializer simulatorParser) {
        this.simulatorParser = simulatorParser;
    }

    @Override
    public UnitsInfo parse(JsonElement json) {
        JsonObject jsonObject = json.getAsJsonObject();
        UnitsInfo instance = new UnitsInfo();
        String key = "type";
        // type is always set, and is null when getPrimitive yields nothing.
        String string = null;
        JsonPrimitive jsonPrimitive = simulatorParser.getPrimitive(jsonObject, key);
        if (jsonPrimitive != null) {
            string = jsonPrimitive.getAsString();
        }
        instance.setType(string);

        // Because of the has check, an absent fieldCount leaves setFieldCount uncalled; only a
        // present key for which getPrimitive yields null stores 0.
        if (jsonObject.has("fieldCount")) {
            key = "fieldCount";
            int integer = 0;
            jsonPrimitive = simulatorParser.getPrimitive(jsonObject, key);
            if (jsonPrimitive != null) {
                integer = jsonPrimitive.getAsInt();
            }
            instance.setFieldCount(integer);
        }

        // garrisonCount follows the same rule, so an entry may carry either count, both or
        // neither.
        if (jsonObject.has("garrisonCount")) {
            key = "garrisonCount";
            int integer = 0;
            jsonPrimitive = simulatorParser.getPrimitive(jsonObject, key);
            if (jsonPrimitive != null) {
                integer = jsonPrimitive.getAsInt();
            }
            instance.setGarrisonCount(integer);
        }

        return instance;
    }
}
