/*
 * Reads one unit entry of an ArmyInfoDeserializer army block into a UnitsInfo, taking a type
 * string and optional fieldCount and garrisonCount through that parser's getPrimitive.
 */
package app.commandcenter.simulator;

import java.io.Serializable;

import app.json.JsonParserHelper.ElementParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity.UnitsInfo;

public class UnitsInfoDeserializer implements ElementParser<UnitsInfo> {

    /**
     * The owning ArmyInfoDeserializer; apart from which parser does the lookups, this class reads
     * entries by the same rules as SideUnitsInfoDeserializer.
     */
    public final ArmyInfoDeserializer armyParser;

    public UnitsInfoDeserializer(ArmyInfoDeserializer armyParser) {
        this.armyParser = armyParser;
    }

    @Override
    public UnitsInfo parse(JsonElement json) {
        JsonObject jsonObject = json.getAsJsonObject();
        UnitsInfo instance = new UnitsInfo();
        String key = "type";
        String string = null;
        JsonPrimitive jsonPrimitive = armyParser.getPrimitive(jsonObject, key);
        if (jsonPrimitive != null) {
            string = jsonPrimitive.getAsString();
        }
        instance.setType(string);

        // A count is set only when its key exists, and if getPrimitive yields null for a present
        // key, 0 is stored instead.
        if (jsonObject.has("fieldCount")) {
            key = "fieldCount";
            int integer = 0;
            jsonPrimitive = armyParser.getPrimitive(jsonObject, key);
            if (jsonPrimitive != null) {
                integer = jsonPrimitive.getAsInt();
            }
            instance.setFieldCount(integer);
        }

        // This check is independent of fieldCount, so an entry may carry one count, both or
        // neither.
        if (jsonObject.has("garrisonCount")) {
            key = "garrisonCount";
            int integer = 0;
            jsonPrimitive = armyParser.getPrimitive(jsonObject, key);
            if (jsonPrimitive != null) {
                integer = jsonPrimitive.getAsInt();
            }
            instance.setGarrisonCount(integer);
        }

        return instance;
    }
}
